// The texture placer's block: holds an ImageBlockEntity, faces where it was placed, configured in its screen.
package com.lorsara.moviemaker.common.block;

import com.lorsara.moviemaker.client.screen.TexturePlacerConfigurationScreen;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block that stores a facing direction in its state and carries an `ImageBlockEntity`, whose
 * settings are edited in a screen opened by using the block.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ImageBlock extends BaseEntityBlock {

    public ImageBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // `FACING` is the only state property, so every state of this block differs only in
        // direction.
        builder.m_61104_(BlockStateProperties.f_61372_);
    }

    // The picture lies on the side the placer looks at
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The direction stored comes from where the player looks, not from the face that was
        // clicked.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61372_, ctx.m_7820_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own entity, created at that position with the new state.
        return new ImageBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only on the client, and only when the block entity at that position is
        // an `ImageBlockEntity`. The server changes nothing here.
        if (level.m_5776_() && level.m_7702_(pos) instanceof ImageBlockEntity image) {
            Minecraft.m_91087_().m_91152_(new TexturePlacerConfigurationScreen(image));
        }
        // The result is success on the client and consume on the server, so both sides treat the
        // use as handled.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
