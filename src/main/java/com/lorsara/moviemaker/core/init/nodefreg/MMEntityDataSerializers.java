/*
 * Defines custom serializers for values synced through entity data. All but ITEM_DISPLAY_CONTEXT
 * are anonymous ForValueType classes, where m_6856_ writes a value to a FriendlyByteBuf and
 * m_6709_ reads one back. Each reader must consume exactly what its writer produced, in the same
 * order, or later values on the same buffer would be misread. Several hand the byte layout to the
 * value's own write and read methods. The static block passes all eight serializers to
 * EntityDataSerializers.m_135050_, and it runs only when the class is first initialized.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.morph.type.data.ParticleRenderInfo;
import com.lorsara.moviemaker.api.utils.StringList;
import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.quest.Quest;
import com.lorsara.moviemaker.common.user.quest.QuestCompletionStatus;
import com.lorsara.moviemaker.common.user.quest.QuestStatus;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MMEntityDataSerializers {

    /**
     * Sends a StringList as two strings, separator first and compound second.
     */
    public static final EntityDataSerializer<StringList> STRING_LIST = new EntityDataSerializer.ForValueType<>() {

        @Override
        public void m_6856_(FriendlyByteBuf buf, StringList list) {
            buf.m_130070_(list.getSeparator());
            buf.m_130070_(list.getCompound());
        }

        @Override
        public StringList m_6709_(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the two strings reach the constructor in
            // the order they were written, separator first.
            return new StringList(buf.m_130277_(), buf.m_130277_());
        }
    };

    /**
     * Unlike the others, this one is built by EntityDataSerializer.m_238090_ from the
     * ItemDisplayContext class instead of a hand-written reader and writer.
     */
    public static final EntityDataSerializer<ItemDisplayContext> ITEM_DISPLAY_CONTEXT = EntityDataSerializer.m_238090_(ItemDisplayContext.class);

    public static final EntityDataSerializer<List<BlockState>> BLOCK_STATE_LIST = new EntityDataSerializer.ForValueType<List<BlockState>>() {

        @Override
        public void m_6856_(FriendlyByteBuf buf, List<BlockState> list) {
            // the reader expects the element count first
            buf.m_130130_(list.size());
            // Each state goes through Block.f_49791_, and the reader passes the same object to
            // decode it, so both sides stay in step.
            list.forEach(state -> buf.m_236818_(Block.f_49791_, state));
        }

        @Override
        public List<BlockState> m_6709_(FriendlyByteBuf buf) {
            // Reads the count the writer put first, then decodes that many states with
            // Block.f_49791_.
            return buf.m_236845_(b -> b.m_236816_(Block.f_49791_));
        }
    };


    /**
     * Sends an optional quest through the buffer's paired m_236835_ and m_236860_ methods. A
     * present quest is written as six strings.
     */
    public static final EntityDataSerializer<Optional<Quest>> QUEST = new EntityDataSerializer.ForValueType<Optional<Quest>>() {
        @Override
        public void m_6856_(FriendlyByteBuf byteBuf, Optional<Quest> optional) {
            byteBuf.m_236835_(optional, (buf, quest) -> {
                buf.m_130070_(quest.key());
                buf.m_130070_(quest.name());
                buf.m_130070_(quest.description());
                buf.m_130070_(quest.reward());
                // Both statuses are sent as their m_7912_ string and rebuilt with byName on read,
                // so byName must accept every string that m_7912_ produces.
                buf.m_130070_(quest.status().m_7912_());
                buf.m_130070_(quest.completionStatus().m_7912_());
            });
        }

        @Override
        public Optional<Quest> m_6709_(FriendlyByteBuf byteBuf) {
            // Arguments are evaluated left to right, so the six reads arrive as key, name,
            // description, reward, status and completion status, which is the order the writer
            // used.
            return byteBuf.m_236860_(buf -> new Quest(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
                    QuestStatus.byName(buf.m_130277_()), QuestCompletionStatus.byName(buf.m_130277_()))
            );
        }
    };

    /**
     * Leaves the layout to Transform.write and Transform.read, which must mirror each other.
     */
    public static final EntityDataSerializer<Transform> TRANSFORM = new EntityDataSerializer.ForValueType<>() {

        @Override
        public void m_6856_(FriendlyByteBuf buf, Transform t) {
            Transform.write(buf, t);
        }

        @Override
        public Transform m_6709_(FriendlyByteBuf buf) {
            return Transform.read(buf);
        }
    };

    /**
     * Only the effect's path is sent. The reader loads a new effect from that id through
     * ResourceIO.parseId and SnowstormParticleEffect.load with Sender.EMPTY, so no other state of
     * the writer's effect is carried over.
     */
    public static final EntityDataSerializer<SnowstormParticleEffect> PARTICLE_EFFECT = new EntityDataSerializer.ForValueType<SnowstormParticleEffect>() {

        @Override
        public void m_6856_(FriendlyByteBuf buf, SnowstormParticleEffect p) {
            buf.m_130070_(p.getPath().toString());
        }

        @Override
        public SnowstormParticleEffect m_6709_(FriendlyByteBuf buf) {
            return SnowstormParticleEffect.load(ResourceIO.parseId(buf.m_130277_()), Sender.EMPTY);
        }
    };

    public static final EntityDataSerializer<Map<String, ModelPartCustomization>> CUSTOMIZATIONS = new EntityDataSerializer.ForValueType<>() {

        @Override
        public void m_6856_(FriendlyByteBuf buf, Map<String, ModelPartCustomization> map) {
            // String keys are paired with values written by ModelPartCustomization.write, and the
            // reader mirrors this with string keys and ModelPartCustomization.read.
            buf.m_236831_(map, FriendlyByteBuf::m_130070_, ModelPartCustomization::write);
        }

        @Override
        public Map<String, ModelPartCustomization> m_6709_(FriendlyByteBuf buf) {
            return buf.m_236847_(b -> b.m_130277_(), ModelPartCustomization::read);
        }
    };

    public static final EntityDataSerializer<ParticleRenderInfo> PARTICLE_RENDER_INFO = new EntityDataSerializer.ForValueType<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, ParticleRenderInfo info) {
            // Layout is left to ParticleRenderInfo.write and read, which must stay symmetric.
            ParticleRenderInfo.write(buf, info);
        }

        @Override
        public ParticleRenderInfo m_6709_(FriendlyByteBuf buf) {
            return ParticleRenderInfo.read(buf);
        }
    };

    static {
        // Runs once, during class initialization, after every field above has been assigned, so
        // none of these calls sees a null serializer.
        EntityDataSerializers.m_135050_(STRING_LIST);
        EntityDataSerializers.m_135050_(ITEM_DISPLAY_CONTEXT);
        EntityDataSerializers.m_135050_(BLOCK_STATE_LIST);
        EntityDataSerializers.m_135050_(QUEST);
        EntityDataSerializers.m_135050_(TRANSFORM);
        EntityDataSerializers.m_135050_(PARTICLE_EFFECT);
        EntityDataSerializers.m_135050_(CUSTOMIZATIONS);
        EntityDataSerializers.m_135050_(PARTICLE_RENDER_INFO);
    }

}
