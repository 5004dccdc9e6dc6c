// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ClasspathTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers each listed entity type under its id in the Forge registry as the class loads, with
 * the size, category and fire immunity built here. Unlike the game, no type here sets its own
 * client tracking range, update interval, blocks it is immune to or required features, so every
 * type keeps the builder defaults.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Bat> f_20549_ = register("bat", Builder.m_20704_(Bat::new, MobCategory.AMBIENT).m_20699_(0.5F, 0.9F));
    public static final EntityType<Bee> f_20550_ = register("bee", Builder.m_20704_(Bee::new, MobCategory.CREATURE).m_20699_(0.7F, 0.6F));
    public static final EntityType<Blaze> f_20551_ = register("blaze", Builder.m_20704_(Blaze::new, MobCategory.MONSTER).m_20719_().m_20699_(0.6F, 1.8F));
    public static final EntityType<Boat> f_20552_ = register("boat", Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F));
    public static final EntityType<Cat> f_20553_ = register("cat", Builder.m_20704_(Cat::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    public static final EntityType<CaveSpider> f_20554_ = register("cave_spider", Builder.m_20704_(CaveSpider::new, MobCategory.MONSTER).m_20699_(0.7F, 0.5F));
    public static final EntityType<Chicken> f_20555_ = register("chicken", Builder.m_20704_(Chicken::new, MobCategory.CREATURE).m_20699_(0.4F, 0.7F));
    public static final EntityType<Creeper> f_20558_ = register("creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
    public static final EntityType<EnderMan> f_20566_ = register("enderman", Builder.m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Endermite> f_20567_ = register("endermite", Builder.m_20704_(Endermite::new, MobCategory.MONSTER).m_20699_(0.4F, 0.3F));
    public static final EntityType<Evoker> f_20568_ = register("evoker", Builder.m_20704_(Evoker::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<EvokerFangs> f_20569_ = register("evoker_fangs", Builder.<EvokerFangs>m_20704_(EvokerFangs::new, MobCategory.MISC).m_20699_(0.5F, 0.8F));
    public static final EntityType<Fox> f_20452_ = register("fox", Builder.m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    public static final EntityType<Hoglin> f_20456_ = register("hoglin", Builder.m_20704_(Hoglin::new, MobCategory.MONSTER).m_20699_(1.3964844F, 1.4F));
    public static final EntityType<Horse> f_20457_ = register("horse", Builder.m_20704_(Horse::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F));
    public static final EntityType<Husk> f_20458_ = register("husk", Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Illusioner> f_20459_ = register("illusioner", Builder.m_20704_(Illusioner::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<IronGolem> f_20460_ = register("iron_golem", Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F));
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Llama> f_20466_ = register("llama", Builder.m_20704_(Llama::new, MobCategory.CREATURE).m_20699_(0.9F, 1.87F));
    public static final EntityType<MagmaCube> f_20468_ = register("magma_cube", Builder.m_20704_(MagmaCube::new, MobCategory.MONSTER).m_20719_().m_20699_(2.04F, 2.04F));
    public static final EntityType<Squid> f_20480_ = register("squid", Builder.m_20704_(Squid::new, MobCategory.WATER_CREATURE).m_20699_(0.8F, 0.8F));
    public static final EntityType<Snowball> f_20477_ = register("snowball", Builder.<Snowball>m_20704_(Snowball::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ThrownPotion> f_20486_ = register("potion", Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<TropicalFish> f_20489_ = register("tropical_fish", Builder.m_20704_(TropicalFish::new, MobCategory.WATER_AMBIENT).m_20699_(0.5F, 0.4F));
    public static final EntityType<Turtle> f_20490_ = register("turtle", Builder.m_20704_(Turtle::new, MobCategory.CREATURE).m_20699_(1.2F, 0.4F));
    public static final EntityType<Vex> f_20491_ = register("vex", Builder.m_20704_(Vex::new, MobCategory.MONSTER).m_20719_().m_20699_(0.4F, 0.8F));
    public static final EntityType<Villager> f_20492_ = register("villager", Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    public static final EntityType<Vindicator> f_20493_ = register("vindicator", Builder.m_20704_(Vindicator::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<WanderingTrader> f_20494_ = register("wandering_trader", Builder.m_20704_(WanderingTrader::new, MobCategory.CREATURE).m_20699_(0.6F, 1.95F));
    public static final EntityType<Witch> f_20495_ = register("witch", Builder.m_20704_(Witch::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<WitherBoss> f_20496_ = register("wither", Builder.m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20719_().m_20699_(0.9F, 3.5F));
    public static final EntityType<WitherSkeleton> f_20497_ = register("wither_skeleton", Builder.m_20704_(WitherSkeleton::new, MobCategory.MONSTER).m_20719_().m_20699_(0.7F, 2.4F));
    public static final EntityType<Wolf> f_20499_ = register("wolf", Builder.m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F));
    public static final EntityType<Zoglin> f_20500_ = register("zoglin", Builder.m_20704_(Zoglin::new, MobCategory.MONSTER).m_20699_(1.3964844F, 1.4F));
    public static final EntityType<Zombie> f_20501_ = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Panda> f_20507_ = register("panda", Builder.m_20704_(Panda::new, MobCategory.CREATURE).m_20699_(1.3F, 1.25F));
    public static final EntityType<Parrot> f_20508_ = register("parrot", Builder.m_20704_(Parrot::new, MobCategory.CREATURE).m_20699_(0.5F, 0.9F));
    public static final EntityType<Phantom> f_20509_ = register("phantom", Builder.m_20704_(Phantom::new, MobCategory.MONSTER).m_20699_(0.9F, 0.5F));
    public static final EntityType<Pig> f_20510_ = register("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
    public static final EntityType<Piglin> f_20511_ = register("piglin", Builder.m_20704_(Piglin::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<PiglinBrute> f_20512_ = register("piglin_brute", Builder.m_20704_(PiglinBrute::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Pillager> f_20513_ = register("pillager", Builder.m_20704_(Pillager::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Rabbit> f_20517_ = register("rabbit", Builder.m_20704_(Rabbit::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F));
    public static final EntityType<Ravager> f_20518_ = register("ravager", Builder.m_20704_(Ravager::new, MobCategory.MONSTER).m_20699_(1.95F, 2.2F));
    public static final EntityType<Sheep> f_20520_ = register("sheep", Builder.m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F));
    public static final EntityType<Shulker> f_20521_ = register("shulker", Builder.m_20704_(Shulker::new, MobCategory.MONSTER).m_20719_().m_20699_(1.0F, 1.0F));
    public static final EntityType<ShulkerBullet> f_20522_ = register("shulker_bullet", Builder.<ShulkerBullet>m_20704_(ShulkerBullet::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Slime> f_20526_ = register("slime", Builder.<Slime>m_20704_(Slime::new, MobCategory.MONSTER).m_20699_(2.04F, 2.04F));
    public static final EntityType<SmallFireball> f_20527_ = register("small_fireball", Builder.<SmallFireball>m_20704_(SmallFireball::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
    public static final EntityType<Spider> f_20479_ = register("spider", Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F));
    public static final EntityType<SnowGolem> f_20528_ = register("snow_golem", Builder.m_20704_(SnowGolem::new, MobCategory.MISC).m_20699_(0.7F, 1.9F));
    public static final EntityType<ZombieVillager> f_20530_ = register("zombie_villager", Builder.m_20704_(ZombieVillager::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<ZombifiedPiglin> f_20531_ = register("zombified_piglin", Builder.m_20704_(ZombifiedPiglin::new, MobCategory.MONSTER).m_20719_().m_20699_(0.6F, 1.95F));
    /**
     * The game also gives the player type a client tracking range of 32 and an update interval of
     * 2; here they stay at 5 and 3.
     */
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20698_().m_20716_().m_20699_(0.6F, 1.8F));
    public static final EntityType<GlowSquid> f_147034_ = register("glow_squid", Builder.m_20704_(GlowSquid::new, MobCategory.UNDERGROUND_WATER_CREATURE).m_20699_(0.8F, 0.8F));
    public static final EntityType<Axolotl> f_147039_ = register("axolotl", Builder.m_20704_(Axolotl::new, MobCategory.AXOLOTLS).m_20699_(0.75F, 0.42F));
    public static final EntityType<Frog> f_217012_ = register("frog", Builder.m_20704_(Frog::new, MobCategory.CREATURE).m_20699_(0.5F, 0.5F));
    public static final EntityType<Warden> f_217015_ = register("warden", Builder.m_20704_(Warden::new, MobCategory.MONSTER).m_20719_().m_20699_(0.9F, 2.9F));

    private final EntityFactory<T> f_20535_;
    private final MobCategory f_20536_;
    private final boolean f_20539_, f_20537_, f_20538_;
    private final int f_20541_, f_20542_;
    private final EntityDimensions f_20546_;
    @Nullable private String f_20543_;
    @Nullable private Component f_20544_;

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune, int trackingRange, int updateInterval, EntityDimensions dimensions) {
        this.f_20535_ = factory;
        this.f_20536_ = category;
        this.f_20537_ = serialize;
        this.f_20538_ = summon;
        this.f_20539_ = fireImmune;
        this.f_20541_ = trackingRange;
        this.f_20542_ = updateInterval;
        this.f_20546_ = dimensions;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }

    /**
     * Calls the factory straight away, whereas the game first returns null when the type's feature
     * flags are not enabled in the level.
     */
    @Nullable public T m_20615_(Level level) { return f_20535_.m_20721_(this, level); }
    public boolean m_20672_() { return f_20539_; }
    public EntityDimensions m_20680_() { return f_20546_; }
    public String m_20675_() {
        if (f_20543_ == null) {
            ResourceLocation key = m_20613_(this);
            f_20543_ = key == null ? "entity.unregistered_sadface" : "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return f_20543_;
    }
    public Component m_20676_() {
        if (f_20544_ == null) f_20544_ = Component.m_237115_(m_20675_());
        return f_20544_;
    }

    // tag membership comes from the data packs on the classpath
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return ClasspathTags.contains(tag, m_20613_(this)); }

    public String toString() { return m_20675_(); }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> f_20685_;
        private final MobCategory f_20686_;
        private boolean f_20687_ = true, f_20688_ = true, f_20689_;
        private int f_20691_ = 5, f_20692_ = 3;
        private EntityDimensions f_20695_ = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) { this.f_20685_ = factory; this.f_20686_ = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((type, level) -> null, category); }
        public Builder<T> m_20699_(float width, float height) { this.f_20695_ = EntityDimensions.m_20398_(width, height); return this; }
        public Builder<T> m_20698_() { this.f_20688_ = false; return this; }
        public Builder<T> m_20716_() { this.f_20687_ = false; return this; }
        public Builder<T> m_20719_() { this.f_20689_ = true; return this; }
        public Builder<T> m_20702_(int range) { this.f_20691_ = range; return this; }
        /**
         * The id is not used here, whereas the game's build also fetches the entity's data-fixer
         * type for types that are saved.
         */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(f_20685_, f_20686_, f_20687_, f_20688_, f_20689_, f_20691_, f_20692_, f_20695_);
        }
    }
}
