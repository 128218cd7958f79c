/*
 * Spawns the mod's four bosses in the host's level, through eggs or shrine structures built block
 * by block, then advances ticks and lands hits to check their stats, immunities, damage caps,
 * regeneration and timed abilities. The level is reached through fields inherited from HostTest,
 * and the host's static helpers spawn, tick, attack and use blocks. Every block a test sets is
 * recorded in a list, and after each test it is reset to null. Before each test the level's
 * records of sounds, explosions and particles are emptied, so assertions on them see only what
 * that test caused.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.HeavenBlockModBlocks;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.init.HeavenBlockModSounds;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BossJobsTest extends HostTest {
	/**
	 * Each position written through place is recorded, including ones set to null. A position
	 * recorded twice is simply reset twice.
	 */
	private final List<BlockPos> placed = new ArrayList<>();

	@BeforeEach
	void clearRecords() {
		level.playedSounds.clear();
		level.explosions.clear();
		level.particles.clear();
	}

	@AfterEach
	void cleanUp() {
		// Entities are not removed here. Tests that count mobs either clear the entity list
		// themselves or compare against exactly the mobs they spawned.
		placed.forEach(pos -> level.setBlockState(pos, null));
	}

	private void place(BlockPos pos, Block block) {
		// A null block stores a null state, which is how shrine leaves a corner empty.
		level.setBlockState(pos, block == null ? null : block.m_49966_());
		placed.add(pos);
	}

	/**
	 * Builds a shrine at (x, 64, 0) with a base block at pos.m_7495_() and four corner blocks
	 * offset by ±2 on x and z. A missingCorner of 0 to 3 leaves that corner empty, and -1 places
	 * all four. For example, missingCorner 2 leaves (x-2, 64, -2) empty.
	 */
	private BlockPos shrine(int x, int missingCorner) {
		BlockPos pos = new BlockPos(x, 64, 0);
		place(pos.m_7495_(), Blocks.f_50752_);
		place(pos, HeavenBlockModBlocks.WARDEN_SHRINE.get());
		int[][] corners = { { 2, 2 }, { 2, -2 }, { -2, -2 }, { -2, 2 } };
		for (int i = 0; i < 4; i++)
			place(pos.m_7918_(corners[i][0], 0, corners[i][1]), i == missingCorner ? null : Blocks.f_50080_);
		return pos;
	}

	/**
	 * Keeps the level's entity order, so results line up with spawn order, which the index-based
	 * checks in spawnEggsMakeTheFourBosses depend on.
	 */
	private <T> List<T> all(Class<T> type) {
		return level.entities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	/**
	 * Every egg spawns at the same position, (0, 64, 0).
	 */
	private Mob spawn(Item egg) {
		return StandInHost.spawnFromEgg(level, egg, new BlockPos(0, 64, 0));
	}

	/**
	 * Sets the base of the player's attack attribute. Tests use 100 or 1000, which is far above
	 * every boss's per-hit cap, so the health lost shows the cap itself.
	 */
	private ServerPlayer fighter(double damage) {
		ServerPlayer player = player();
		player.m_21051_(Attributes.f_22281_).m_22100_(damage);
		return player;
	}

	private void tick(int times) {
		for (int i = 0; i < times; i++)
			StandInHost.tick(level);
	}

	/**
	 * Resolves the damage type through the level's registry access. Passing null for both entities
	 * gives a source with no attacker.
	 */
	private DamageSource source(ResourceKey<DamageType> type, Entity direct, Entity cause) {
		return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), direct, cause);
	}

	// A zombie of 1000 health that the boss hurts by amount.
	private Zombie hitByBoss(Mob boss, float amount) {
		// The attribute base is raised before health is set to 1000, so the new health is not held
		// down by the zombie's default maximum. The zombie joins the level before it is hit.
		Zombie zombie = new Zombie(null, level);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(1000);
		zombie.m_21153_(1000);
		level.m_7967_(zombie);
		zombie.m_6469_(level.m_269111_().m_269333_(boss), amount);
		return zombie;
	}

	private static double attr(LivingEntity entity, Attribute attribute) {
		return entity.m_21051_(attribute).m_22115_();
	}

	/**
	 * getDeclaredField searches only the runtime class itself, so the bossInfo field must be
	 * declared on the concrete boss class. Otherwise a NoSuchFieldException fails the test.
	 */
	private static float bar(Mob boss) throws Exception {
		Field field = boss.getClass().getDeclaredField("bossInfo");
		field.setAccessible(true);
		return ((ServerBossEvent) field.get(boss)).getProgress();
	}

	/**
	 * Health is lowered to 5 so that one hit, which is capped at 9 for this boss elsewhere, brings
	 * it to zero and starts the transformation.
	 */
	private BattleBossEntity finalForm(ServerPlayer player) {
		BattleBossEntity boss = (BattleBossEntity) spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
		boss.m_21153_(5);
		StandInHost.attack(player, boss);
		return boss;
	}

	@Test
	void shrineSummonsArmorGuardianForFullSetOfNetherite() {
		BlockPos pos = shrine(0, -1);
		ServerPlayer player = holding(HeavenBlockModItems.FULL_SET_OF_NETHERITE.get());
		StandInHost.useBlock(player, InteractionHand.MAIN_HAND, pos);
		ArmorGuardianEntity guardian = all(ArmorGuardianEntity.class).get(0);
		assertEquals(65, guardian.m_20186_());
		assertEquals(List.of("fill ~-2 ~ ~-2 ~2 ~1 ~2 air"), GAME.server().m_129892_().performed);
		assertTrue(player.m_21205_().m_41619_());
	}

	@Test
	void shrineMarksSwordGuardianWithTheOfferedWeaponAndRefusesOffStructure() {
		// Map.of gives no fixed iteration order, so x is raised for every offer to give each
		// shrine its own place in any order. Only the offer of f_42411_ is made in creative mode,
		// and creative keeps the held item.
		Map<Item, String> marks = Map.of(Items.f_42393_, "dropSword", Items.f_42411_, "dropBow",
				VanillaAdditionItems.NETHERITE_PAXEL.get(), "dropPaxel");
		int x = 10;
		for (Map.Entry<Item, String> offer : marks.entrySet()) {
			// Clearing entities for every offer makes get(0) and the size-1 check refer to this
			// summon only.
			level.entities().clear();
			ServerPlayer player = holding(offer.getKey());
			player.setCreative(offer.getKey() == Items.f_42411_);
			StandInHost.useBlock(player, InteractionHand.MAIN_HAND, shrine(x += 10, -1));
			SwordGuardianEntity scar = all(SwordGuardianEntity.class).get(0);
			assertEquals(1, all(Mob.class).size());
			// Exactly one of the three persistent flags, the one paired with the offered item, is
			// true.
			for (String mark : marks.values())
				assertEquals(mark.equals(offer.getValue()), scar.getPersistentData().m_128471_(mark));
			assertEquals(player.m_7500_(), !player.m_21205_().m_41619_());
		}
		// Everything below is a refused offer: sneaking, each corner missing in turn, the wrong
		// item, a replaced base block, and peaceful difficulty. None of them may spawn a mob or
		// run a command.
		GAME.server().m_129892_().performed.clear();
		level.entities().clear();
		ServerPlayer sneaking = holding(Items.f_42393_);
		sneaking.setShiftKeyDown(true);
		StandInHost.useBlock(sneaking, InteractionHand.MAIN_HAND, shrine(100, -1));
		for (int corner = 0; corner < 4; corner++)
			StandInHost.useBlock(holding(Items.f_42393_), InteractionHand.MAIN_HAND, shrine(110 + 10 * corner, corner));
		StandInHost.useBlock(holding(Items.f_42383_), InteractionHand.MAIN_HAND, shrine(150, -1));
		BlockPos noBedrock = shrine(160, -1);
		// This overwrites the base block that shrine placed; the position is recorded again, so
		// cleanUp still resets it.
		place(noBedrock.m_7495_(), Blocks.f_50080_);
		StandInHost.useBlock(holding(Items.f_42393_), InteractionHand.MAIN_HAND, noBedrock);
		level.setDifficulty(Difficulty.PEACEFUL);
		StandInHost.useBlock(holding(HeavenBlockModItems.FULL_SET_OF_NETHERITE.get()), InteractionHand.MAIN_HAND, shrine(170, -1));
		assertEquals(List.of(), all(Mob.class));
		assertEquals(List.of(), GAME.server().m_129892_().performed);
	}

	@Test
	void spawnEggsMakeTheFourBosses() {
		Mob abel = spawn(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get());
		Mob scar = spawn(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG.get());
		Mob cain = spawn(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG.get());
		Mob devil = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
		assertEquals(List.of(abel, scar, cain, devil), all(Mob.class));
		// The arrays follow spawn order: Abel, Scar, Cain, Devil.
		float[] health = { 300, 300, 500, 2000 };
		double[] attack = { 15, 25, 20, 90 };
		String[] names = { ChatFormatting.GRAY + "Abel", ChatFormatting.GRAY + "Scar", ChatFormatting.GRAY + "Cain",
				ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET };
		Item[] weapons = { Items.f_42383_, HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(),
				HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get(), Items.f_41852_ };
		Item[] helmets = { Items.f_42480_, Items.f_42468_, Items.f_42480_, Items.f_41852_ };
		for (int i = 0; i < 4; i++) {
			Mob boss = all(Mob.class).get(i);
			assertEquals(health[i], boss.m_21233_());
			assertEquals(health[i], boss.m_21223_());
			assertEquals(attack[i], attr(boss, Attributes.f_22281_));
			assertEquals(20, attr(boss, Attributes.f_22284_));
			assertEquals(names[i], boss.m_5446_().getString());
			assertEquals(weapons[i], boss.m_21205_().m_41720_());
			assertEquals(helmets[i], boss.m_6844_(EquipmentSlot.HEAD).m_41720_());
			// The zero drop chance is checked only for the three guardians, not for the battle
			// boss.
			if (i < 3)
				for (EquipmentSlot slot : EquipmentSlot.values())
					assertEquals(0f, boss.dropChance(slot));
		}
		assertEquals(0.5, attr(cain, Attributes.f_22278_));
		// The battle boss's first form has this flag set, and
		// battleBossFirstDeathTurnsIntoFinalForm checks that the final form clears it.
		assertTrue(devil.m_6162_());
		assertTrue(level.playedSounds.contains(HeavenBlockModSounds.BOSS_SIGN_SFX.get()));
	}

	@Test
	void guardianFightHitCooldownRegenerationAndBossBar() throws Exception {
		Mob abel = spawn(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get());
		ServerPlayer player = fighter(100);
		assertTrue(StandInHost.attack(player, abel));
		// A hit worth 100 is capped at 27: 300 − 27 = 273.
		assertEquals(273, abel.m_21223_());
		// A second hit on the same tick is refused, and four ticks later it is still refused.
		assertFalse(StandInHost.attack(player, abel));
		tick(4);
		assertFalse(StandInHost.attack(player, abel));
		assertEquals(274, abel.m_21223_());
		// The boss bar tracks health over maximum, here 274 / 300, once regeneration has added one
		// point.
		assertEquals(274 / 300f, bar(abel));
		tick(1);
		// The fifth tick after the first hit lets a new hit through: 274 − 27 = 247.
		assertTrue(StandInHost.attack(player, abel));
		assertEquals(247, abel.m_21223_());
	}

	@Test
	void bossImmunitiesDamageCapsAndRegeneration() {
		ServerPlayer player = fighter(1000);
		Arrow arrow = new Arrow(level, player);
		// Both bosses refuse a player's arrow and the two other damage types, and keep full
		// health.
		for (Item egg : List.of(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get(), HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG.get())) {
			Mob boss = spawn(egg);
			assertFalse(boss.m_6469_(source(DamageTypes.GENERIC, arrow, player), 50));
			assertFalse(boss.m_6469_(source(DamageTypes.f_268585_, null, null), 50));
			assertFalse(boss.m_6469_(source(DamageTypes.f_268714_, null, null), 50));
			assertEquals(boss.m_21233_(), boss.m_21223_());
		}
		Mob abel = spawn(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get());
		Mob scar = spawn(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG.get());
		Mob cain = spawn(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG.get());
		for (Mob boss : List.of(abel, scar, cain))
			StandInHost.attack(player, boss);
		// With 1000 attack, each boss still loses only its cap: 27 for Abel, 30 for Scar, 40 for
		// Cain.
		assertEquals(300 - 27, abel.m_21223_());
		assertEquals(300 - 30, scar.m_21223_());
		assertEquals(500 - 40, cain.m_21223_());
		tick(20);
		assertEquals(300 - 27 + 1, abel.m_21223_());
		assertEquals(300 - 30 + 1, scar.m_21223_());
		// After 20 ticks the guardians have gained 1 point and Cain 2. One tick later Cain gains 2
		// more (460 → 464), so Cain's regeneration runs on a different timer.
		assertEquals(500 - 40 + 2, cain.m_21223_());
		tick(1);
		assertEquals(500 - 40 + 4, cain.m_21223_());
	}

	@Test
	void battleBossFirstDeathTurnsIntoFinalForm() {
		BattleBossEntity boss = finalForm(fighter(100));
		// The killing blow from finalForm leaves the boss alive and in the level, with new stats
		// and name, and it drops no items.
		assertTrue(boss.m_6084_());
		assertTrue(level.entities().contains(boss));
		assertEquals(2200, boss.m_21233_());
		assertEquals(2200, boss.m_21223_());
		assertEquals(475, attr(boss, Attributes.f_22281_));
		assertFalse(boss.m_6162_());
		assertEquals(ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET, boss.m_5446_().getString());
		assertEquals(List.of(), all(ItemEntity.class));
		level.setDay(false); // on normal at night it heals once a second
		boss.m_21153_(1000);
		tick(20);
		// From 1000, 20 night ticks on normal give 1002.
		assertEquals(1000 + 1 + 1, boss.m_21223_());
	}

	@Test
	void battleBossOnlyTakesCappedDirectPlayerDamage() {
		level.setDifficulty(Difficulty.EASY);
		// Maximum health depends on difficulty: 1900 on easy, 2000 on normal, 2300 on hard.
		assertEquals(1900, spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get()).m_21233_());
		level.setDifficulty(Difficulty.HARD);
		assertEquals(2300, spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get()).m_21233_());
		level.setDifficulty(Difficulty.NORMAL);
		Mob boss = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
		for (ResourceKey<DamageType> fire : List.of(DamageTypes.f_268631_, DamageTypes.f_268468_, DamageTypes.f_268546_, DamageTypes.f_286973_))
			assertFalse(boss.m_6469_(source(fire, null, null), 100));
		ServerPlayer player = fighter(1000);
		assertFalse(boss.m_6469_(source(DamageTypes.GENERIC, new Arrow(level, player), player), 100));
		assertTrue(StandInHost.attack(player, boss));
		// A melee hit of 1000 is capped at 9: 2000 − 9 = 1991. A second hit on the same tick is
		// refused.
		assertEquals(2000 - 9, boss.m_21223_());
		assertFalse(StandInHost.attack(player, boss));
		Mob other = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
		Zombie zombie = new Zombie(null, level);
		level.m_7967_(zombie);
		other.m_6469_(level.m_269111_().m_269333_(zombie), 100);
		// A zombie's attack leaves the boss untouched, and the zombie does not survive.
		assertEquals(2000, other.m_21223_());
		assertFalse(zombie.m_6084_());
	}

	@Test
	void battleBossFinalFormTimers() {
		ServerPlayer player = fighter(100);
		BattleBossEntity boss = finalForm(player);
		player.m_6034_(10, 64, 0); // no client player: the boss goes after the nearest player on the server
		boss.m_21153_(1000);
		tick(200);
		assertTrue(level.playedSounds.contains(HeavenBlockModSounds.DISTANCE_SHORTEN_SFX.get()));
		assertEquals(1010, boss.m_21223_());
		tick(9);
		assertEquals(10, boss.m_20185_());
		// The command teleports the boss to the nearest player within 17 blocks.
		assertEquals(List.of("execute as @e[type=heaven_block:battle_boss,limit=1] run tp @s @p[limit=1,distance=..17]"),
				GAME.server().m_129892_().performed);
		tick(291);
		assertTrue(StandInHost.attack(player, boss));
		tick(100);
		assertEquals(1, level.explosions.size());
		tick(20);
		assertEquals(2, level.explosions.size());
		tick(21);
		assertEquals(3, level.explosions.size());
		tick(258);
		assertFalse(level.playedSounds.contains(HeavenBlockModSounds.ABILITY_ACTIVATED_SFX.get()));
		tick(1);
		assertTrue(level.playedSounds.contains(HeavenBlockModSounds.ABILITY_ACTIVATED_SFX.get()));
		tick(16);
		assertFalse(StandInHost.attack(player, boss));
		assertFalse(level.particles.isEmpty());
		tick(184);
		assertTrue(level.playedSounds.contains(HeavenBlockModSounds.ABILITY_DEACTIVATED_SFX.get()));
		player.m_6034_(5, 64, 0);
		tick(16);
		assertEquals(10.5, player.m_20185_());
		// The teleport now runs the other way: the nearest player within 13 blocks is moved to the
		// boss.
		assertEquals("execute as @e[type=heaven_block:battle_boss,limit=1] run tp @p[limit=1,distance=..13] @s",
				GAME.server().m_129892_().performed.get(GAME.server().m_129892_().performed.size() - 1));
	}

	@Test
	void finalFormLeapsOntoArchersAndOnHardKillsWhatIsClose() {
		level.setDifficulty(Difficulty.HARD);
		ServerPlayer player = fighter(100);
		BattleBossEntity boss = finalForm(player);
		// On hard the final form has a maximum health of 4000.
		assertEquals(4000, boss.m_21233_());
		ServerPlayer archer = player();
		archer.m_6034_(30, 64, 0);
		assertFalse(boss.m_6469_(source(DamageTypes.GENERIC, new Arrow(level, archer), archer), 10));
		// The arrow is refused, yet the boss jumps to the archer's x of 30 and plays the quick
		// sound.
		assertEquals(30, boss.m_20185_());
		assertTrue(level.playedSounds.contains(HeavenBlockModSounds.DISTANCE_SHORTEN_QUICK_SFX.get()));
		Zombie zombie = new Zombie(null, level);
		zombie.m_6034_(31, 64, 0);
		level.m_7967_(zombie);
		boss.m_21153_(1000);
		tick(500);
		assertTrue(StandInHost.attack(player, boss));
		tick(415);
		assertTrue(zombie.m_6084_() && archer.m_6084_());
		tick(1);
		// At 916 ticks after the transformation, the same mark at which hits are refused in
		// battleBossFinalFormTimers, the zombie at x 31 and the archer die together, while the
		// fighter stays alive.
		assertFalse(zombie.m_6084_() || archer.m_6084_());
		assertTrue(player.m_6084_());
	}

	@Test
	void battleBossHitsHarderByDifficulty() {
		float[] mobHealth = new float[3];
		float[] playerHealth = new float[3];
		Difficulty[] difficulties = { Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD };
		for (int i = 0; i < 3; i++) {
			level.setDifficulty(difficulties[i]);
			Mob boss = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
			Zombie zombie = hitByBoss(boss, 5);
			mobHealth[i] = zombie.m_21223_();
			if (i < 2)
				assertTrue(zombie.m_21023_(MobEffects.f_19615_));
			Player target = player();
			target.m_6469_(level.m_269111_().m_269333_(boss), 5);
			playerHealth[i] = target.m_21223_();
		}
		// From 1000, a 5-point hit costs the zombie 205 on easy and 255 on normal, and kills it on
		// hard. The effect is checked only on easy and normal, since on hard the zombie is already
		// dead.
		assertEquals(795, mobHealth[0]);
		assertEquals(745, mobHealth[1]);
		assertEquals(0, mobHealth[2]);
		// The same 5-point hit leaves a fresh player with 13, then 12, then 0 health.
		assertEquals(13, playerHealth[0]);
		assertEquals(12, playerHealth[1]);
		assertEquals(0, playerHealth[2]);
	}

	@Test
	void battleBossHitsMobsHarderInItsAbilityPhase() {
		float[] lost = new float[2];
		for (int i = 0; i < 2; i++) {
			Mob boss = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
			// The first boss gets 0 under damageSkipper and the second gets 915, close to the tick
			// count at which the final form's ability phase starts in battleBossFinalFormTimers.
			boss.getPersistentData().m_128356_("damageSkipper", 915 * i);
			lost[i] = 1000 - hitByBoss(boss, 50).m_21223_();
		}
		// The extra loss is 50 × 1.62 − 50 = 31, so the 50-point hit is multiplied by 1.62 while
		// everything else about the hit stays the same.
		assertEquals(50 * 1.62f - 50, lost[1] - lost[0]);
	}
}
