/*
 * Registers a reload listener whose only effect on each resource reload is a log line from the
 * prepare step; it carries no data into the apply step.
 */
package com.lorsara.moviemaker.client.resource;

import com.lorsara.moviemaker.core.MovieMaker;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class SharedTexturesReloadListener extends SimplePreparableReloadListener<Void>{

    public static final SharedTexturesReloadListener INSTANCE = new SharedTexturesReloadListener();

    @Override
    protected Void m_5944_(ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        MovieMaker.LOGGER.info("Reloading texture cache...");

        // Void has no instances, so null is the only value that can be passed on to apply.
        return null;
    }

    @Override
    protected void m_5787_(Void pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler) {

    }
}
