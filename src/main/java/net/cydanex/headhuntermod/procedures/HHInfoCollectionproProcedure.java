package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Tracks per-tick statistics about a mob's current target in its persistent data.
 */
public class HHInfoCollectionproProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Entity entitytarget = null;
		double timespentdiffheight = 0;
		double timespentfaraway = 0;
		double heightaway = 0;
		entitytarget = (entity instanceof Mob _mob ? _mob.getTarget() : null);
		// Counters carry on only while the target UUID matches the one stored last tick; otherwise
		// they reset below.
		if (entitytarget.getStringUUID().equals(entity.getPersistentData().getString("targetuuid"))) {
			//Find distance from target on the XZ plane
			entity.getPersistentData().putDouble("distancefromtargetflat",
					new Vec3(entity.getX(), 0, entity.getZ())
							.distanceTo(new Vec3((entity instanceof Mob _mob ? _mob.getTarget() : null).getX(), 0, (entity instanceof Mob _mob ? _mob.getTarget() : null).getZ())));
			//TIME SPENT AT DIFFERENT HEIGHT CODE
			timespentdiffheight = entity.getPersistentData().getDouble("timespentdiffheight");
			// The clamp applies to the value read back, so the stored value can exceed a bound by
			// one tick's step before it is pulled back.
			if (timespentdiffheight <= -100) {
				//BOTTOM OF CLAMP
				timespentdiffheight = -100;
			} else {
				if (timespentdiffheight >= 200) {
					//TOP OF CLAMP
					timespentdiffheight = 200;
				}
			}
			// The mob's Y is raised by 1 before comparing with the target's height.
			heightaway = Math.abs((entity.getY() + 1) - entitytarget.getY());
			//Height difference of 3 to 8 blocks: increment the counter by a scaled amount
			if ((3 <= heightaway) && (8 >= heightaway)) {
				// For example, a 5-block gap adds 1 + (5 - 2) * 0.16 = 1.48 per tick. The step
				// grows from 1.16 at 3 blocks to 1.96 at 8.
				entity.getPersistentData().putDouble("timespentdiffheight", timespentdiffheight + 1 + (heightaway - 2) * 0.16);
			} else {
				if (8 < heightaway) {
					//more than 8 blocks apart: increment by 2
					entity.getPersistentData().putDouble("timespentdiffheight", timespentdiffheight + 2);
				} else {
					//close in height: count the timer down
					entity.getPersistentData().putDouble("timespentdiffheight", timespentdiffheight - 1);
				}
			}
			//FAR AWAY CODE
			timespentfaraway = entity.getPersistentData().getDouble("timespentfaraway");
			if (timespentfaraway <= -200) {
				//BOTTOM OF CLAMP
				timespentfaraway = -200;
			} else {
				if (timespentfaraway >= 200) {
					//TOP OF CLAMP
					timespentfaraway = 200;
				}
			}
			// At 12 or more blocks of flat distance the counter gains 1 per tick. Closer than that
			// it loses 2, so it falls twice as fast as it rises.
			if (12 <= new Vec3(entity.getX(), 0, entity.getZ()).distanceTo(new Vec3(entitytarget.getX(), 0, entitytarget.getZ()))) {
				entity.getPersistentData().putDouble("timespentfaraway", timespentfaraway + 1);
			} else {
				entity.getPersistentData().putDouble("timespentfaraway", timespentfaraway - 2);
			}
		} else {
			// A new target starts both counters at zero and records its UUID for the next tick's
			// comparison.
			entity.getPersistentData().putDouble("timespentdiffheight", 0);
			entity.getPersistentData().putDouble("timespentfaraway", 0);
			entity.getPersistentData().putDouble("distancefromtargetflat",
					new Vec3(entity.getX(), 0, entity.getZ())
							.distanceTo(new Vec3((entity instanceof Mob _mob ? _mob.getTarget() : null).getX(), 0, (entity instanceof Mob _mob ? _mob.getTarget() : null).getZ())));
			entity.getPersistentData().putString("targetuuid", entitytarget.getStringUUID());
		}
	}
}
