-- Run once at start to check that Lua scripts work.
print("Hello from Lua!")
return true
