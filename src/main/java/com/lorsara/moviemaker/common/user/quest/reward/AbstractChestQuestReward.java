package com.lorsara.moviemaker.common.user.quest.reward;

import com.lorsara.moviemaker.api.item.ItemEntry;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/**
 * Reward that places a chest or barrel block and fills it with the entries. Without a given
 * position, one is picked beside the quest handler on first completion and then kept.
 */
public abstract class AbstractChestQuestReward<I extends AbstractChestQuestReward<I, E>, E extends ItemEntry> extends AbstractItemQuestReward<I, E> {

    private boolean randomize = false;

    private BlockPos pos;
    private Block chest;

    public AbstractChestQuestReward(String name, List<E> items, Block chest, BlockPos pos, boolean randomize) {
        this(name, items, chest, pos);
        this.randomize = randomize;
    }

    public AbstractChestQuestReward(String name, List<E> items, Block chest, BlockPos pos) {
        this(name, items, chest);

        this.pos = pos;
    }

    public AbstractChestQuestReward(String name, List<E> items, Block chest) {
        super(name, items);

        this.chest = chest;
    }

    @Override
    public void complete(LivingEntity questHandler, Player player) {
        // The chosen pos is stored in the field, so later completions reuse the same spot instead
        // of drawing again.
        if (pos == null){
            // Offset drawn with bound 2 on x and z, y unchanged.
            pos = questHandler.m_20183_().m_7918_(RANDOM.m_188503_(2), 0, RANDOM.m_188503_(2));
        }

        BlockState state = this.chest.m_49966_();
        try {
            // Only blocks in the chest or barrel tags are placed. Any other block makes the call
            // do nothing and report nothing to the player.
            if (state.m_204336_(Tags.Blocks.CHESTS) || state.m_204336_(Tags.Blocks.BARRELS)) {
                player.m_9236_().m_46597_(this.pos, state);

                BlockEntity entity = player.m_9236_().m_7702_(this.pos);

                if (entity instanceof Container container) {
                    if (container.m_6643_() == 0) {
                        throw new IllegalArgumentException("Failed to give reward : '" + this + "'! Container at '" + this.pos + "' is not invalid!");
                    } else {
                        if (this.isRandomized()) {
                            this.getItems().forEach(entry -> {
                                // This check must come before the redraw loop below. With no empty
                                // slot, that loop would never end.
                                if (IntStream.range(0, container.m_6643_()).noneMatch(slot -> container.m_8020_(slot).m_41619_())) {
                                    throw new IllegalArgumentException("Failed to give reward : '" + this + "'! Container at '" + this.pos + "' has no empty slot left!");
                                }

                                int randomSlot = RANDOM.m_188503_(container.m_6643_());

                                // Redraws until an empty slot is hit. It ends because the check
                                // above found one.
                                while (!container.m_8020_(randomSlot).m_41619_()) {
                                    randomSlot = RANDOM.m_188503_(container.m_6643_());
                                }

                                // The slot is drawn before canPut, so a rejected entry still uses
                                // a draw but leaves that slot empty.
                                if (this.canPut(entry)) {
                                    container.m_6836_(randomSlot, entry.asItemStack());
                                }
                            });
                        } else {
                            // Entry i goes to slot i, so the layout follows list order and a
                            // rejected entry leaves its own slot empty.
                            for (int i = 0; i < this.getItems().size(); i++) {
                                var entry = this.getItems().get(i);
                                if (this.canPut(entry)) {
                                    container.m_6836_(i, entry.asItemStack());
                                }
                            }
                        }
                        entity.m_6596_();
                    }
                } else {
                    throw new IllegalArgumentException("Failed to give reward : '" + this + "'! Block at '" + this.pos + "' is not container!");
                }
            }
        } catch (IllegalArgumentException | ClassCastException | IndexOutOfBoundsException e) {
            // Every failure in the catch list is logged, then shown to the player as a translated
            // line plus the raw message.
            MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to spawn container with loot for '{}' reward", this, e);
            player.m_213846_(Component.m_237115_("mm.quest.reward.chest.error"));
            player.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }

    @Override
    public Consumer<I> load() {
        // The base load replaces name and items before these fields are copied.
        return super.load().andThen(loaded -> {
            // A null loaded position keeps the current one. The chest block and randomized flag
            // are always overwritten.
            if (loaded.getPosition() != null) {
                pos = loaded.getPosition();
            }
            this.setRandomized(loaded.isRandomized());

            this.chest = loaded.getChest();
        });
    }

    protected abstract boolean canPut(E entry);

    public BlockPos getPosition() {
        return pos;
    }

    public Block getChest() {
        return chest;
    }

    public boolean isRandomized() {
        return randomize;
    }

    public void setRandomized(boolean randomize) {
        this.randomize = randomize;
    }
}
