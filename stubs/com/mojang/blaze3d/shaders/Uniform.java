// Stand-in for Minecraft 1.20.1 (not the game): a shader uniform keeping its last value.
package com.mojang.blaze3d.shaders;

public class Uniform {
    private final String name;
    private float value;

    public Uniform(String name) { this.name = name; }

    /** set */
    public void m_5985_(float value) { this.value = value; }
}
