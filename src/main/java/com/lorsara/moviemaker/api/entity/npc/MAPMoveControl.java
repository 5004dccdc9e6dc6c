/*
 * Moves a mob through a collection of block positions supplied by next(), pausing a few ticks at
 * each one. Each m_8126_ tick counts waitTicks down. Once it reaches zero, each tick sends the
 * navigation toward next() until f_24974_'s position equals that target, and then the countdown
 * restarts.
 */
package com.lorsara.moviemaker.api.entity.npc;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

import org.jetbrains.annotations.Nullable;

public abstract class MAPMoveControl<C extends Collection<BlockPos>> extends MoveControl
{	
	protected boolean cycled = false;
	
	private int waitTime = 3;
	/**
	 * waitTicks starts at 3. setWaitTime changes only later countdowns, not the one already
	 * running.
	 */
	private int waitTicks = waitTime;
	
	protected final C positions;
	protected final double speed;
	
	public MAPMoveControl(Mob mob, C positions, double speed) 
	{
		super(mob);
		
		this.positions = positions;
		this.speed = speed;
	}
	
	@Override
	public void m_8126_()
	{
		super.m_8126_();

		// An empty collection skips both the countdown and the movement.
		if(!this.positions.isEmpty())
		{
			if(this.waitTicks > 0)
			{
				this.waitTicks--;
			}
			else
			{
				BlockPos pos = this.next();
				if(pos != null)
				{
					if (!this.f_24974_.m_20183_().equals(pos))
					{
						this.f_24974_.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), this.speed);
					} else 
					{
						this.waitTicks = waitTime;
					}
				}
			}
		}
	}
	
	@Nullable
	public abstract BlockPos next();
	
	public void setWaitTime(int waitTime) 
	{
		this.waitTime = waitTime;
	}
	
	public void setCycled(boolean cycled) 
	{
		// Each call with true adds the current position again; whether that creates a duplicate
		// depends on C.
		if(cycled) this.positions.add(f_24974_.m_20183_());
		
		this.cycled = cycled;
	}
}
