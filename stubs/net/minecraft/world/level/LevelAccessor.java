// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.player.Player;

public interface LevelAccessor extends EntityGetter, LevelReader, LevelWriter {
	void m_5594_(@Nullable Player except, BlockPos pos, @Nullable SoundEvent sound, SoundSource source, float volume, float pitch);

	default void playSound(@Nullable Player except, BlockPos pos, @Nullable SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(except, pos, sound, source, volume, pitch);
	}

	DifficultyInstance m_6436_(BlockPos pos);

	void m_7106_(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz);

	@Nullable
	MinecraftServer m_7654_();

	RandomSource m_213780_();
}
