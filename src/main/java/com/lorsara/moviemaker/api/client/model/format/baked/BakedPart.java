/*
 * Builds a tree of renderable nodes, each belonging to a BakedModel and holding primitives, named
 * child parts, visibility, a transform, a material and an optional animation. Parts are put
 * together through Builder or IdBuilder, whose build() copies the collected settings into a new
 * part. render works recursively: it applies the material and transform, runs the animation,
 * writes each primitive with the current pose, and then renders each child on the same pose stack,
 * so child transforms stack on top of the parent's.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.moviemaker.api.utils.math.ImmutableTransform;
import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

public class BakedPart
{
    private final ObjectList<BakedPrimitive> components = new ObjectArrayList<>();
    /**
     * Keyed by child name in a hash map, so children render in hash order rather than in the order
     * they were added.
     */
    private final Object2ObjectMap<String, BakedPart> children = new Object2ObjectOpenHashMap<>();

    private boolean visible = true;
    private Transform transform = ImmutableTransform.ZERO;
    private BakedMaterial material = BakedMaterial.EMPTY;
    private BakedAnimation animation = null;

    private final String name;

    private final BakedModel owner;

    private BakedPart(String name, BakedModel owner)
    {
        this.name = name;
        this.owner = owner;
    }

    public static Builder builder(String name, BakedModel owner)
    {
        return new Builder(name, owner);
    }

    public static IdBuilder idBuilder(String format, BakedModel owner)
    {
        return new IdBuilder(format, owner);
    }

    /**
     * The pose-stack calls at the start and end run even when the part is hidden; a hidden part
     * skips its own drawing and that of all its children.
     */
    public void render(PoseStack pPoseStack, VertexConsumer pConsumer, float partialTicks, int pPackedLight)
    {
        pPoseStack.m_85836_();
        if(visible)
        {
            transform(pPoseStack);

            if(animation != null) animation.apply(pPoseStack, pConsumer, this, partialTicks);

            // getComponents and getChildren copy their collections on every call, so each frame
            // makes these copies for every part it draws.
            for(BakedPrimitive component: getComponents())
            {
                PoseStack.Pose pose = pPoseStack.m_85850_();
                component.render(pose.m_252922_(), pose.m_252943_(), pConsumer, pPackedLight);
            }

            for(BakedPart part: getChildren().values())
            {
                part.render(pPoseStack, pConsumer, partialTicks, pPackedLight);
            }
        }
        // Resets the tint after this part and its children have been drawn, so a material colour
        // does not carry over to the next sibling; the parent's primitives are drawn before its
        // children, so a child's reset does not affect them.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        pPoseStack.m_85849_();
    }

    /**
     * Applies the material before the transform; the shader is set here but never reset, so it
     * stays in effect for later parts whose material has no shader.
     */
    public void transform(PoseStack pPoseStack)
    {
        if(material.shader() != null) RenderSystem.setShader(material.shader());

        if(material.argb() != null)
        {
            RenderSystem.setShaderColor(material.argb().redFactor(), material.argb().greenFactor(), material.argb().blueFactor(), material.argb().alphaFactor());
        }

        // This is a reference check against ResourceIO.EMPTY, and the owner must be non-null when
        // the branch runs.
        if(material.textured() && material.texture() != ResourceIO.EMPTY)
        {
            getOwner().setTexture(material.texture());
        }

        // Skipped only when the field is the ZERO instance itself; any other transform is applied,
        // even one with equal values.
        if(transform != ImmutableTransform.ZERO) transform.apply(pPoseStack);
    }

    public void setVisible(boolean vis)
    {
        this.visible = vis;
    }

    /**
     * Also takes visibility from the customization; the new Transform is never the ZERO instance,
     * so transform() always applies it.
     */
    public void setTransform(ModelPartCustomization transform)
    {
        this.setVisible(transform.isVisible());
        this.transform = new Transform().set(transform.transform);
    }

    public void setTransform(Transform transform)
    {
        this.transform = transform;
    }

    public void setMaterial(BakedMaterial material)
    {
        this.material = material;
    }

    public void setAnimation(BakedAnimation animation)
    {
        this.animation = animation;
    }

    public ImmutableMap<String, BakedPart> getChildren() {return ImmutableMap.copyOf(children);}

    public ImmutableList<BakedPrimitive> getComponents() {return ImmutableList.copyOf(components);}

    public BakedModel getOwner() {return owner;}

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj) return true;

        // Two parts with the same name under the same owner count as equal even when their
        // contents differ.
        return obj instanceof BakedPart part && this.getOwner().equals(part.getOwner()) && this.name.equals(part.name);
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Names the part from a format string plus a number that all IdBuilders share.
     */
    public static class IdBuilder extends Builder
    {
        /**
         * Static and atomic, so the numbering is shared across threads and models; names stay
         * unique only until clearCounter is called.
         */
        private static final AtomicInteger COUNTER = new AtomicInteger(0);

        public IdBuilder(String format, BakedModel owner)
        {
            super(generateName(format), owner);
        }

        public static void clearCounter()
        {
            COUNTER.set(0);
        }

        private static String generateName(String format)
        {
            // incrementAndGet makes the first name end in 1: with a fresh counter, format "cube"
            // gives "bakedpart[cube]1" and the next call gives "bakedpart[cube]2".
            return "bakedpart[" + format + "]" + IdBuilder.COUNTER.incrementAndGet();
        }
    }

    public static class Builder
    {
        private final ImmutableList.Builder<BakedPrimitive> componentBuilder = ImmutableList.builder();
        /**
         * Guava's ImmutableMap.Builder rejects duplicate keys when built, so two children with the
         * same name make build() throw IllegalArgumentException.
         */
        private final ImmutableMap.Builder<String, BakedPart> childrenBuilder = ImmutableMap.builder();

        private final String name;

        private final BakedModel owner;

        private boolean visible = true;
        private Transform transform = ImmutableTransform.ZERO;
        private BakedMaterial material = BakedMaterial.EMPTY;
        private BakedAnimation animation = null;

        @ApiStatus.Internal
        public Builder(String name, BakedModel owner)
        {
            this.name = name;
            this.owner = owner;
        }


        public Builder add(BakedPrimitive component)
        {
            componentBuilder.add(component);

            return this;
        }

        public Builder add(BakedPrimitive... components)
        {
            componentBuilder.add(components);

            return this;
        }

        public Builder add(BakedPart child)
        {
            childrenBuilder.put(child.name, child);

            return this;
        }

        public Builder add(BakedPart... children)
        {
            for(BakedPart child: children)
            {
                childrenBuilder.put(child.name, child);
            }

            return this;
        }

        public Builder setVisibility(boolean vis)
        {
            this.visible = vis;
            return this;
        }

        /**
         * A null argument keeps the previous value, so the with overloads cannot clear a setting.
         */
        public Builder with(@Nullable Transform transform)
        {
            if(transform != null) this.transform = transform;
            return this;
        }

        public Builder with(@Nullable BakedMaterial material)
        {
            if(material != null) this.material = material;
            return this;
        }

        public Builder with(@Nullable BakedAnimation animation)
        {
            if(animation != null) this.animation = animation;
            return this;
        }

        /**
         * Creates the part, copies the collected primitives and children into its mutable
         * collections, and then applies visibility, transform, material and animation through the
         * setters.
         */
        public BakedPart build()
        {
            BakedPart part = new BakedPart(name, owner);
            ImmutableList<BakedPrimitive> components = this.componentBuilder.build();
            ImmutableMap<String, BakedPart> children = this.childrenBuilder.build();

            if(!components.isEmpty()) part.components.addAll(components);
            if(!children.isEmpty()) part.children.putAll(children);

            part.setVisible(visible);
            part.setTransform(transform);
            part.setMaterial(material);
            part.setAnimation(animation);
            return part;
        }
    }
}
