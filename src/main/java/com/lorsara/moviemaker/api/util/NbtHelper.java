/*
 * Converts JOML quaternions and Vec3f vectors to and from CompoundTag values, storing each
 * component under its own upper-case key: X, Y and Z, plus W for quaternions. Each load method
 * reads exactly the keys its matching save method writes, so a value written by saveQua or saveVec
 * can be read back by loadQua or loadVec.
 */
package com.lorsara.moviemaker.api.util;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import net.minecraft.nbt.CompoundTag;

import org.joml.Quaternionf;

public class NbtHelper 
{
    public static Quaternionf loadQua(CompoundTag nbt)
    {
        // W is passed last because the Quaternionf constructor takes its components in x, y, z, w
        // order.
        return new Quaternionf(nbt.m_128457_("X"),
                               nbt.m_128457_("Y"),
                               nbt.m_128457_("Z"),
                               nbt.m_128457_("W"));
    }
    
    public static CompoundTag saveQua(Quaternionf quaternionf)
    {
        CompoundTag nbt = new CompoundTag();
        
        // The key names here must stay in step with those read in loadQua.
        nbt.m_128350_("X", quaternionf.x());
        nbt.m_128350_("Y", quaternionf.y());
        nbt.m_128350_("Z", quaternionf.z());
        nbt.m_128350_("W", quaternionf.w());
        
        return nbt;
    }
    
    public static Vec3f loadVec(CompoundTag nbt)
    {
        return new Vec3f(nbt.m_128457_("X"),
                               nbt.m_128457_("Y"),
                               nbt.m_128457_("Z"));
    }
    
    public static CompoundTag saveVec(Vec3f vec)
    {
        CompoundTag nbt = new CompoundTag();
        
        nbt.m_128350_("X", vec.x());
        nbt.m_128350_("Y", vec.y());
        nbt.m_128350_("Z", vec.z());
        
        return nbt;
    }
}
