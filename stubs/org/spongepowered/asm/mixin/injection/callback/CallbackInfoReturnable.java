// Replacement for SpongePowered Mixin (not the library): the callback handed to @Inject handlers of methods that return a value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return this.returnValue;
    }

    public boolean getReturnValueZ() {
        return (Boolean) this.returnValue;
    }

    public void setReturnValue(R returnValue) {
        this.cancel();
        this.returnValue = returnValue;
    }
}
