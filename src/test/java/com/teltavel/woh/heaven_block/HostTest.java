/*
 * Base class for the host tests: it boots the game through StandInLauncher and gives subclasses
 * its server level plus helpers that add fresh players to that level.
 */
package com.teltavel.woh.heaven_block;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeEach;

/** Boots the mod through the launcher once per JVM; each test starts with an empty level. */
public abstract class HostTest {
	protected static final StandInLauncher.Game GAME = StandInLauncher.boot();
	/**
	 * Every test instance reads the same level from GAME, so state left by one test reaches the
	 * next unless it is reset.
	 */
	protected final ServerLevel level = GAME.level();

	/**
	 * NORMAL difficulty is the baseline that the boss drop tests rely on, and performed is cleared
	 * so command checks see only this test's commands.
	 */
	@BeforeEach
	void resetLevel() {
		level.entities().clear();
		level.setDifficulty(Difficulty.NORMAL);
		level.setDay(true);
		GAME.server().m_129892_().performed.clear();
	}

	protected ServerPlayer player() {
		// The name includes the current entity count, so players added one after another get
		// distinct names, while the UUID is random each time.
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve" + level.entities().size()));
		level.m_7967_(player);
		return player;
	}

	protected ServerPlayer holding(Item item) {
		ServerPlayer player = player();
		// Sets a stack of one; ItemJobsTest adds an overload that takes a count.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		return player;
	}
}
