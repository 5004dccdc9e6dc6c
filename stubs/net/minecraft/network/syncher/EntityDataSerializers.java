// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.syncher;

import net.minecraft.core.IdMapper;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import javax.annotation.Nullable;

public class EntityDataSerializers {
    private static final IdMapper<EntityDataSerializer<?>> SERIALIZERS = new IdMapper<>();
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.m_238095_((buf, b) -> buf.writeByte(b), FriendlyByteBuf::readByte);
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_);
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_);
    // stacks travel as their saved tag
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {
        // The game writes stacks with writeItem (item id, count and share tag) instead of a full
        // saved tag.
        public void m_6856_(FriendlyByteBuf buf, ItemStack stack) { buf.m_130079_(stack.m_41739_(new net.minecraft.nbt.CompoundTag())); }

        public ItemStack m_6709_(FriendlyByteBuf buf) { return ItemStack.m_41712_(buf.m_130260_()); }

        public ItemStack m_7020_(ItemStack stack) { return stack.m_41777_(); }
    };
    public static final EntityDataSerializer<BlockState> f_135034_ = EntityDataSerializer.m_238095_((buf, s) -> buf.m_236818_(Block.f_49791_, s), buf -> buf.m_236816_(Block.f_49791_));
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    static {
        // Only these seven are registered, far fewer than the game registers, so ids from
        // m_135052_ need not match the game's.
        m_135050_(f_135027_);
        m_135050_(f_135028_);
        m_135050_(f_135029_);
        m_135050_(f_135030_);
        m_135050_(f_135033_);
        m_135050_(f_135034_);
        m_135050_(f_135035_);
    }

    public static void m_135050_(EntityDataSerializer<?> serializer) { SERIALIZERS.m_122667_(serializer); }

    @Nullable
    public static EntityDataSerializer<?> m_135048_(int id) { return SERIALIZERS.m_7942_(id); }

    public static int m_135052_(EntityDataSerializer<?> serializer) { return SERIALIZERS.m_7447_(serializer); }
}
