/*
 * Holds a translation, rotation and scale as three final Vec3f fields that are overwritten in
 * place and never replaced. The three vectors move to and from network buffers and NBT in
 * translation, rotation, scale order. concat folds a parent transform into this one, and apply
 * pushes the result onto a PoseStack. The getters return the live field vectors, so editing what
 * they return changes the transform.
 */
package com.lorsara.moviemaker.api.utils.math;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Transform { 
    
    private final Vec3f translation = new Vec3f();
    private final Vec3f rotation = new Vec3f();
    /**
     * Scale starts at 1 rather than zero, so an untouched transform does not collapse geometry.
     */
    private final Vec3f scale = new Vec3f(1);
    
    public Transform() {}
    
    /**
     * Set transform's translation, rotation and scale
     * @param translation Translation vector
     * @param rot Rotation vector
     * @param scale Scale vector
     */
    public Transform(Vec3f translation, Vec3f rot, Vec3f scale) {
        // Delegates translation and rotation to the two-argument constructor, then replaces the
        // default unit scale.
        this(translation, rot);
        this.scale.set(scale);
    }
       
    /**
     * Set transform's translation and rotation
     * @param translation Translation vector
     * @param rot Rotation vector
     */
    public Transform(Vec3f translation, Vec3f rot) {
        this.translation.set(translation);
        this.rotation.set(rot);
    }
    
    public static ImmutableTransform immutable(Vec3f translation, Vec3f rot, Vec3f scale) {
        return new ImmutableTransform(translation, rot, scale);
    }
    
    /**
     * Reads three vectors in translation, rotation, scale order, which must stay in step with
     * write.
     */
    public static Transform read(FriendlyByteBuf buf) {
    
        return new Transform(
            
            FloatVec.read(Vec3f::new, buf),
            FloatVec.read(Vec3f::new, buf),
            FloatVec.read(Vec3f::new, buf)
        );
    }
    
    public static void write(FriendlyByteBuf buf, Transform transform) {
        transform.getTranslation().write(buf);
        transform.getRotation().write(buf);
        transform.getScale().write(buf);
    }
   
    /**
     * Each key is read as a list of float tags, and the three lists become translation, rotation
     * and scale.
     */
    public static Transform load(CompoundTag nbt) {
        
        // 5 is the float tag type
        return new Transform(
            
            FloatVec.load(Vec3f::new, nbt.m_128437_("Translation", 5)),
            FloatVec.load(Vec3f::new, nbt.m_128437_("Rotation", 5)),
            FloatVec.load(Vec3f::new, nbt.m_128437_("Scale", 5)));
    }
    
    public static CompoundTag save(Transform transform) {
        CompoundTag nbt = new CompoundTag();
        
        // These keys must match the ones load reads back.
        nbt.m_128365_("Translation", transform.getTranslation().save());
        nbt.m_128365_("Rotation", transform.getRotation().save());
        nbt.m_128365_("Scale", transform.getScale().save());
        
        return nbt;
    }
   
    /**
     * Set transform's translation
     * @param translation Translation vector
     * @return Transform
     */
    public Transform setTranslation(Vec3f translation){
        this.translation.set(translation);
        return this;
    }
    
    /**
     * Set transform's rotation
     * @param rot Rotation vector
     * @return Transform
     */
    public Transform setRotation(Vec3f rot){
        this.rotation.set(rot);
        return this;
    }
    
    /**
     * Set transform's scale on all axes
     * @param scale Scale value
     * @return Transform 
     */
    public Transform setScale(float scale){
        // Uniform scale sets the same value on every axis, for example 2 gives (2, 2, 2).
        this.scale.set(scale, scale, scale);
        return this;
    }
    
    /**
     * Set transform's scale
     * @param scale Scale vector
     * @return Transform 
     */
    public Transform setScale(Vec3f scale){
        this.scale.set(scale);
        return this;
    }
    
    /**
     * Set transform's translation, rotation and scale
     * @param transform Transform
     * @return Transform
     */
    public Transform set(Transform transform){
        this.translation.set(transform.getTranslation());
        this.rotation.set(transform.getRotation());
        this.scale.set(transform.getScale());
        return this;
    }

    public Vec3f getTranslation(){
        return this.translation;
    }

    public Vec3f getRotation(){
        return this.rotation;
    }

    public Vec3f getScale(){
        return this.scale;
    }
    
    /**
     * Concatenate transform with another (self scale x parent scale; parent rot x self rot; self trans x parent scale)
     * @param parent Parent transform
     * @return Concatenated Transform
     */
    public Transform concat(Transform parent){
        // Mutates this transform rather than returning a new one. Scale is multiplied by the
        // parent's, for example (2,1,1) under (3,3,3) gives (6,3,3).
        this.scale.mul(parent.scale);
        // Rotations are treated as XYZ Euler angles in degrees. They are converted to radians,
        // composed as parent then self in one quaternion, and read back as XYZ Euler degrees, so
        // the stored angles can differ from a plain sum while describing the same orientation.
        Vector3f angles = new Quaternionf().rotateXYZ(parent.rotation.x() * 0.017453292F, parent.rotation.y() * 0.017453292F, parent.rotation.z() * 0.017453292F)
                .rotateXYZ(this.rotation.x() * 0.017453292F, this.rotation.y() * 0.017453292F, this.rotation.z() * 0.017453292F)
                .getEulerAnglesXYZ(new Vector3f()).mul(57.29578F);
        this.rotation.set(angles.x, angles.y, angles.z);
        // Translation is only scaled by the parent's scale; the parent's translation and rotation
        // are not added to it.
        this.translation.mul(parent.scale);
        return this;
    }
    
    public void apply(PoseStack stack){
        // Scale is pushed first, then translation, then each rotation in x, y, z order, so the
        // translation is applied under the scale already on the stack. Parts that are identity
        // (scale all 1, translation all 0, angle 0) are skipped.
        if(!getScale().allEqual(1)){
            stack.m_85841_(getScale().x(), getScale().y(), getScale().z());
        }
                
        if(!getTranslation().allEqual(0)){
            stack.m_252880_(getTranslation().x(), getTranslation().y(), getTranslation().z());
        }
        
        float x = getRotation().x();
        float y = getRotation().y();
        float z = getRotation().z();
        
        if (x != 0f){
            stack.m_252781_(Axis.f_252529_.m_252977_(x));
        }
        if (y != 0f){
            stack.m_252781_(Axis.f_252436_.m_252977_(y));
        }
        
        if (z != 0f){
            stack.m_252781_(Axis.f_252403_.m_252977_(z));
        }
    }
    
    public void destroy(){
        this.translation.destroy();
        this.rotation.destroy();
        // Scale is reset to ONE explicitly, after translation and rotation are passed to
        // Vec3f.destroy.
        this.scale.set(Vec3f.ONE);
    }
    
    @Override
    public boolean equals(Object obj){
        if (obj == null)
            return false;
        
        // The exact class check means an ImmutableTransform never equals a plain Transform with
        // the same values.
        if(getClass() != obj.getClass()) {
            return false;
        }
        
        Transform other = (Transform) obj;
        return this.translation.equals(other.translation)
            && this.scale.equals(other.scale)
            && this.rotation.equals(other.rotation);
    }
    
    @Override
    public int hashCode() {
        // Uses the same mixing order as ImmutableTransform, which caches the result.
        int hash = 7;
        hash = 89 * hash + this.rotation.hashCode();
        hash = 89 * hash + this.translation.hashCode();
        hash = 89 * hash + this.scale.hashCode();
        return hash;
    }
    
    @Override
    public String toString(){
        // Produces Transform[translation]-[rotation]-[scale], using each vector's own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("Transform[");
        builder.append(this.translation);
        builder.append("]-[");
        builder.append(this.rotation);
        builder.append("]-[");
        builder.append(this.scale);
        builder.append(']');
        return builder.toString();
    }
    
}
