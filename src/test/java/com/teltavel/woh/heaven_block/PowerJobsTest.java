/*
 * Drives the mod's player powers through StandInHost. Each test builds fresh server players with
 * persistent-data flags and acts on them through item use, block use, attacks, falls, respawns and
 * level ticks. It then reads back flags, attribute values, effect amplifiers and other numbers.
 * fresh makes a uniquely named player with chosen flags, use puts a new stack in the main hand and
 * right-clicks it, and amp and base turn effects and attributes into plain numbers. The spin
 * stages are tested as a chain: learningSpin, then amateurSpinUser, then averageSpinUser, then the
 * spinning-hebium flag. The tick and respawn tests compare vampire, ultimate life form and spin
 * user values, including when flags overlap.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.HeavenBlockModEntities;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.item.ObaHebiumRingItem.ObaHebun;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PowerJobsTest extends HostTest {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
	/**
	 * Vanilla mob types are built here from their constructors and categories. spawn creates them
	 * in the test level, and the feeding tests use them to tell animals and villagers apart from
	 * monsters.
	 */
	private static final EntityType<Wolf> WOLF = EntityType.Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20712_("wolf");
	private static final EntityType<Villager> VILLAGER = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20712_("villager");
	private static final EntityType<Zombie> ZOMBIE = EntityType.Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20712_("zombie");
	/**
	 * Persistent-data keys for the three powers. Tests set them through fresh and read them
	 * through flag.
	 */
	private static final String VAMPIRE = "isVampire", ULTIMATE = "isUltimateLifeForm", SPIN = "isAdvancedGoldenSpinUser";

	/**
	 * The drops collection is reached through a static field, so it is shared by every test in the
	 * run. It is emptied after each test so that drops kept in one test do not show up in the
	 * next.
	 */
	@AfterEach
	void forgetKeptDrops() {
		CustomEventAndUtils.MobEvents.drops.clear();
	}

	/**
	 * Each call uses a random UUID and a name built from another random UUID, so no two players
	 * share an identity and per-player keys such as ObaHebun.playerKey stay distinct. Every flag
	 * is stored as true before the player is added to the level, so the first tick or use already
	 * sees the power.
	 */
	private ServerPlayer fresh(String... flags) {
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "jojo-" + UUID.randomUUID()));
		for (String flag : flags) {
			player.getPersistentData().m_128379_(flag, true);
		}
		level.m_7967_(player);
		return player;
	}

	private static boolean flag(Player player, String name) {
		return player.getPersistentData().m_128471_(name);
	}

	/**
	 * Returns -1 when the player has no such effect, which keeps "absent" apart from amplifier 0.
	 * In the list asserts below, 27 means amplifier 27 and -1 means the tick removed or never gave
	 * that effect.
	 */
	private static int amp(Player player, MobEffect effect) {
		MobEffectInstance instance = player.m_21124_(effect);
		return instance == null ? -1 : instance.m_19564_();
	}

	/**
	 * The value read here is the one the tests call the base. healthAfterBall, withRing and the
	 * hungry-vampire setup write it directly with m_22100_.
	 */
	private static double base(Player player, Attribute attribute) {
		return player.m_21051_(attribute).m_22115_();
	}

	/**
	 * A new stack is placed in the main hand before each use. The same instance is returned so the
	 * caller can read what the use did to its count.
	 */
	private static ItemStack use(Player player, Item item) {
		ItemStack stack = new ItemStack(item);
		player.m_21008_(MAIN, stack);
		StandInHost.useItem(player, MAIN);
		return stack;
	}

	private <T extends LivingEntity> T spawn(EntityType<T> type) {
		T mob = type.create(level);
		level.m_7967_(mob);
		return mob;
	}

	/**
	 * Each pass runs StandInHost.tick once over the whole level, so per-tick counters advance by
	 * exactly count.
	 */
	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			StandInHost.tick(level);
		}
	}

	/**
	 * The three items are used in order on one player who already has averageSpinUser, because the
	 * spinning hebium fails without it (see the next test). Each use must consume the returned
	 * stack and set its flag.
	 */
	@Test
	void masksAndSpinningHebiumMakeVampireUltimateLifeFormAndSpinUser() {
		ServerPlayer player = fresh("averageSpinUser");
		assertTrue(use(player, HeavenBlockModItems.STONE_MASK.get()).m_41619_());
		assertTrue(flag(player, VAMPIRE));
		assertTrue(use(player, HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()).m_41619_());
		assertTrue(flag(player, ULTIMATE));
		assertTrue(use(player, HeavenBlockModItems.SPINNING_HEBIUM.get()).m_41619_());
		assertTrue(flag(player, SPIN));
	}

	/**
	 * Covers three cases. Creative versions keep their stack at count 1 for a survival player and
	 * set every flag without any stage. A creative player keeps the normal items at count 1 and
	 * still gains every flag. A player who is only at the amateur stage gets FAIL from the
	 * spinning hebium, keeps the stack and gains no flag.
	 */
	@Test
	void creativeVersionsAndCreativePlayersKeepTheStackAndSpinningHebiumNeedsTheAverageStage() {
		ServerPlayer survivor = fresh();
		assertEquals(1, use(survivor, HeavenBlockModItems.CREATIVE_STONE_MASK.get()).m_41613_());
		assertEquals(1, use(survivor, HeavenBlockModItems.CREATIVE_STONE_MASK_WITH_REDSTONE_OF_AJA.get()).m_41613_());
		assertEquals(1, use(survivor, HeavenBlockModItems.CREATIVE_SPINNING_HEBIUM.get()).m_41613_());
		assertTrue(flag(survivor, VAMPIRE) && flag(survivor, ULTIMATE) && flag(survivor, SPIN));

		ServerPlayer creative = fresh("averageSpinUser");
		creative.setCreative(true);
		assertEquals(1, use(creative, HeavenBlockModItems.STONE_MASK.get()).m_41613_());
		assertEquals(1, use(creative, HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()).m_41613_());
		assertEquals(1, use(creative, HeavenBlockModItems.SPINNING_HEBIUM.get()).m_41613_());
		assertTrue(flag(creative, VAMPIRE) && flag(creative, ULTIMATE) && flag(creative, SPIN));

		ServerPlayer amateur = fresh("learningSpin", "amateurSpinUser");
		// The stack is set directly instead of through use so that the InteractionResult of the
		// use can be asserted.
		amateur.m_21008_(MAIN, new ItemStack(HeavenBlockModItems.SPINNING_HEBIUM.get()));
		assertEquals(InteractionResult.FAIL, StandInHost.useItem(amateur, MAIN).m_19089_());
		assertEquals(1, amateur.m_21205_().m_41613_());
		assertFalse(flag(amateur, SPIN));
	}

	/**
	 * Fills all four armor slots and puts f_42521_, the same item that starts the learning stage,
	 * in the main hand. Boots and a bag copy of f_50050_ are optional so that single conditions
	 * can be left out.
	 */
	private void dressForTheLesson(Player player, boolean boots, boolean leavesInBag) {
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
		player.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
		player.m_8061_(EquipmentSlot.FEET, boots ? new ItemStack(Items.f_42479_) : ItemStack.f_41583_);
		player.m_21008_(MAIN, new ItemStack(Items.f_42521_));
		if (leavesInBag) {
			player.m_150109_().m_36054_(new ItemStack(Blocks.f_50050_));
		}
	}

	/**
	 * Places the block at a fixed spot, right-clicks it with the main hand, then clears the spot
	 * with null so each call starts from an empty position. The result is whether amateurSpinUser
	 * was set.
	 */
	private boolean becomesAmateur(ServerPlayer player, Block clicked) {
		BlockPos pos = new BlockPos(-63, 0, -63);
		level.setBlockState(pos, clicked.m_49966_());
		StandInHost.useBlock(player, MAIN, pos);
		level.setBlockState(pos, null);
		return flag(player, "amateurSpinUser");
	}

	/**
	 * Runs the full chain on one player who sprints throughout. Using f_42521_ sets learningSpin.
	 * Right-clicking f_50050_ while dressed with boots and the block in the bag sets
	 * amateurSpinUser. Using f_42452_ under f_19596_ at amplifier 1 sets averageSpinUser.
	 */
	@Test
	void rightClicksTrainTheSpinFromLearningToAverage() {
		ServerPlayer player = fresh();
		player.setSprinting(true);
		use(player, Items.f_42521_);
		assertTrue(flag(player, "learningSpin"));
		dressForTheLesson(player, true, true);
		assertTrue(becomesAmateur(player, Blocks.f_50050_));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
		use(player, Items.f_42452_);
		assertTrue(flag(player, "averageSpinUser"));
	}

	@Test
	void eachSpinStageNeedsItsConditions() {
		// A player who is not sprinting does not start learning when using f_42521_.
		ServerPlayer walking = fresh();
		use(walking, Items.f_42521_);
		assertFalse(flag(walking, "learningSpin"));

		ServerPlayer notLearning = fresh();
		ServerPlayer stone = fresh("learningSpin");
		ServerPlayer noBoots = fresh("learningSpin");
		ServerPlayer noLeaves = fresh("learningSpin");
		ServerPlayer walkingToLeaves = fresh("learningSpin");
		// walkingToLeaves is not in this loop, so it differs from the passing setup only by not
		// sprinting. notLearning lacks learningSpin, stone clicks f_50069_, noBoots has an empty
		// feet slot, and noLeaves has no f_50050_ in the bag.
		for (ServerPlayer player : List.of(notLearning, stone, noBoots, noLeaves)) {
			player.setSprinting(true);
		}
		dressForTheLesson(notLearning, true, true);
		dressForTheLesson(stone, true, true);
		dressForTheLesson(noBoots, false, true);
		dressForTheLesson(noLeaves, true, false);
		dressForTheLesson(walkingToLeaves, true, true);
		assertFalse(becomesAmateur(notLearning, Blocks.f_50050_));
		assertFalse(becomesAmateur(stone, Blocks.f_50069_));
		assertFalse(becomesAmateur(noBoots, Blocks.f_50050_));
		assertFalse(becomesAmateur(noLeaves, Blocks.f_50050_));
		assertFalse(becomesAmateur(walkingToLeaves, Blocks.f_50050_));

		// Each player misses one condition of the last stage. slow has f_19596_ at amplifier 0
		// instead of 1, walker is not sprinting, and learner lacks amateurSpinUser. None of them
		// may reach averageSpinUser.
		ServerPlayer slow = fresh("learningSpin", "amateurSpinUser");
		ServerPlayer walker = fresh("learningSpin", "amateurSpinUser");
		ServerPlayer learner = fresh("learningSpin");
		slow.setSprinting(true);
		learner.setSprinting(true);
		slow.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0));
		walker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
		learner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
		for (ServerPlayer player : List.of(slow, walker, learner)) {
			use(player, Items.f_42452_);
			assertFalse(flag(player, "averageSpinUser"));
		}
	}

	/**
	 * Sets the attribute and health to 100 before the ball is used, so 100 minus the returned
	 * value is what the ball took.
	 */
	private float healthAfterBall(ServerPlayer player) {
		player.m_21051_(Attributes.f_22276_).m_22100_(100);
		player.m_21153_(100);
		use(player, HeavenBlockModItems.HEBIUM_BALL.get());
		return player.m_21223_();
	}

	/**
	 * learningSpin alone leaves 70, adding amateurSpinUser leaves 81, and adding averageSpinUser
	 * leaves 93, so the hit shrinks from 30 to 19 to 7. A player with no stage drops to 0 and is
	 * dead. The spinning-hebium flag, or an active ring in the off hand, leaves 100.
	 */
	@Test
	void hebiumBallHurtsByTheStageReached() {
		assertEquals(70, healthAfterBall(fresh("learningSpin")));
		assertEquals(81, healthAfterBall(fresh("learningSpin", "amateurSpinUser")));
		assertEquals(93, healthAfterBall(fresh("learningSpin", "amateurSpinUser", "averageSpinUser")));
		ServerPlayer untrained = fresh();
		assertEquals(0, healthAfterBall(untrained));
		assertTrue(untrained.isDead());
		assertEquals(100, healthAfterBall(fresh(SPIN)));

		ServerPlayer ringed = fresh();
		// use leaves the toggled ring in the main hand. Putting the same stack in the off hand
		// keeps it held after healthAfterBall swaps the ball into the main hand.
		ItemStack ring = use(ringed, HeavenBlockModItems.OBA_HEBIUM_RING.get());
		ringed.m_21008_(InteractionHand.OFF_HAND, ring);
		assertEquals(100, healthAfterBall(ringed));
	}

	/**
	 * One night tick on three single-power players. Each list follows the order of its reads: five
	 * attribute values, then six effect amplifiers. For example, the vampire gets f_19612_ at 27
	 * and air 900, while the ultimate life form gets no f_19612_ at all.
	 */
	@Test
	void eachTickGivesVampiresUltimateLifeFormsAndSpinUsersTheirPowers() {
		level.setDay(false);
		ServerPlayer dio = fresh(VAMPIRE), kars = fresh(ULTIMATE), gyro = fresh(SPIN);
		StandInHost.tick(level);

		assertEquals(List.of(30.0, 10.0, 0.3, 4.0, 5.0), List.of(base(dio, Attributes.f_22276_), base(dio, Attributes.f_22281_),
				base(dio, Attributes.f_22278_), base(dio, Attributes.f_22284_), base(dio, Attributes.f_22285_)));
		assertEquals(List.of(27, 1, 1, 0, 1, 0), List.of(amp(dio, MobEffects.f_19612_), amp(dio, MobEffects.f_19606_),
				amp(dio, MobEffects.f_19596_), amp(dio, MobEffects.f_19603_), amp(dio, MobEffects.f_19598_), amp(dio, MobEffects.f_19611_)));
		assertEquals(900, dio.getAirSupply());

		assertEquals(List.of(60.0, 62.0, 0.62, 20.0, 20.0), List.of(base(kars, Attributes.f_22276_), base(kars, Attributes.f_22281_),
				base(kars, Attributes.f_22278_), base(kars, Attributes.f_22284_), base(kars, Attributes.f_22285_)));
		assertEquals(List.of(-1, 3, 2, 1, 2, 0), List.of(amp(kars, MobEffects.f_19612_), amp(kars, MobEffects.f_19606_),
				amp(kars, MobEffects.f_19596_), amp(kars, MobEffects.f_19603_), amp(kars, MobEffects.f_19598_), amp(kars, MobEffects.f_19611_)));
		// The ultimate life form also gets the f_35936_ field of its m_150110_ object switched on.
		assertTrue(kars.m_150110_().f_35936_);

		assertEquals(List.of(24.0, 3.0), List.of(base(gyro, Attributes.f_22276_), base(gyro, Attributes.f_22281_)));
		assertEquals(List.of(0, 1, 1), List.of(amp(gyro, MobEffects.f_19606_), amp(gyro, MobEffects.f_19596_), amp(gyro, MobEffects.f_19598_)));
	}

	/**
	 * open has no helmet and nothing overhead, helmeted wears a head item, and roofed stands at y
	 * 0 under a block placed at y 9. Only open gets 160 from m_20094_, loses f_19611_ and falls
	 * from 30 to 20. The other two stay at 0 and 30.
	 */
	@Test
	void vampiresBurnInOpenDaylightWithoutHelmetAndWeakenWhenHungry() {
		ServerPlayer open = fresh(VAMPIRE), helmeted = fresh(VAMPIRE), roofed = fresh(VAMPIRE);
		open.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0));
		helmeted.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
		open.m_6034_(-71, 0, -71);
		roofed.m_6034_(-72, 0, -72);
		BlockPos roof = new BlockPos(-72, 9, -72);
		level.setBlockState(roof, Blocks.f_50069_.m_49966_());
		StandInHost.tick(level);
		// The roof is cleared right after the tick so it cannot shade anyone in later ticks or
		// tests.
		level.setBlockState(roof, null);
		assertEquals(160, open.m_20094_());
		assertEquals(-1, amp(open, MobEffects.f_19611_));
		assertEquals(20.0, base(open, Attributes.f_22276_));
		for (ServerPlayer safe : List.of(helmeted, roofed)) {
			assertEquals(0, safe.m_20094_());
			assertEquals(30.0, base(safe, Attributes.f_22276_));
		}

		// The m_38705_ value is 6 for hungry and 7 for fed, so the cut-off lies between them.
		// hungry starts from the vampire values plus f_19606_. After one tick it drops to 20, 2, 0
		// and 0 and loses f_19606_ and f_19596_, but f_19612_ stays at 27. fed keeps 30.
		level.setDay(false);
		ServerPlayer hungry = fresh(VAMPIRE), fed = fresh(VAMPIRE);
		hungry.m_36324_().m_38705_(6);
		fed.m_36324_().m_38705_(7);
		hungry.m_21051_(Attributes.f_22276_).m_22100_(30);
		hungry.m_21051_(Attributes.f_22281_).m_22100_(10);
		hungry.m_21051_(Attributes.f_22284_).m_22100_(4);
		hungry.m_21051_(Attributes.f_22285_).m_22100_(5);
		hungry.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
		StandInHost.tick(level);
		assertEquals(List.of(20.0, 2.0, 0.0, 0.0), List.of(base(hungry, Attributes.f_22276_), base(hungry, Attributes.f_22281_),
				base(hungry, Attributes.f_22284_), base(hungry, Attributes.f_22285_)));
		assertEquals(List.of(-1, -1, 27), List.of(amp(hungry, MobEffects.f_19606_), amp(hungry, MobEffects.f_19596_), amp(hungry, MobEffects.f_19612_)));
		assertEquals(30.0, base(fed, Attributes.f_22276_));
	}

	/**
	 * With both flags the ultimate values win: no f_19612_, 60 instead of 30, and air 300 rather
	 * than the vampire's 900. weakGyro, at health 4 with f_19598_, loses both f_19598_ and
	 * f_19606_ but keeps its 24.
	 */
	@Test
	void ultimateLifeFormOutranksVampireAndBothOutrankTheSpinUser() {
		level.setDay(false);
		ServerPlayer both = fresh(VAMPIRE, ULTIMATE);
		ServerPlayer weakGyro = fresh(SPIN);
		weakGyro.m_21153_(4);
		weakGyro.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 100, 1));
		StandInHost.tick(level);
		assertEquals(-1, amp(both, MobEffects.f_19612_));
		assertEquals(60.0, base(both, Attributes.f_22276_));
		assertEquals(300, both.getAirSupply());
		assertEquals(List.of(-1, -1), List.of(amp(weakGyro, MobEffects.f_19598_), amp(weakGyro, MobEffects.f_19606_)));
		assertEquals(24.0, base(weakGyro, Attributes.f_22276_));

		// By day a vampire who is also a spin user burns like a plain vampire and drops to 20
		// rather than the spin user's 24.
		level.setDay(true);
		ServerPlayer burningGyro = fresh(VAMPIRE, SPIN);
		StandInHost.tick(level);
		assertEquals(20.0, base(burningGyro, Attributes.f_22276_));
	}

	/**
	 * fighter attacks a zombie and idler never fights, then both tick 200 times. At that point
	 * fighter's ticksSinceCombat reads 200 and neither has f_19605_. Tick 201 gives fighter
	 * f_19605_ at amplifier 1 and idler at 0, while idler's ticksSinceCombat stays 0.
	 */
	@Test
	void idleAndCombatCountersGiveRegenerationAndResetWhenHurt() {
		ServerPlayer fighter = fresh(ULTIMATE), idler = fresh(ULTIMATE);
		StandInHost.attack(fighter, spawn(ZOMBIE));
		ticks(200);
		assertEquals(200, fighter.getPersistentData().m_128454_("ticksSinceCombat"));
		assertEquals(-1, amp(fighter, MobEffects.f_19605_));
		assertEquals(-1, amp(idler, MobEffects.f_19605_));
		ticks(1);
		assertEquals(1, amp(fighter, MobEffects.f_19605_));
		assertEquals(0, amp(idler, MobEffects.f_19605_));
		assertEquals(0, idler.getPersistentData().m_128454_("ticksSinceCombat"));

		// Right after the damage, recentlyHit reads false. One tick later idleTicks has restarted
		// at 1 and ticksSinceCombat at 0.
		fighter.m_6469_(level.m_269111_().m_287172_(), 1);
		assertFalse(flag(fighter, "recentlyHit"));
		ticks(1);
		assertEquals(1, fighter.getPersistentData().m_128454_("idleTicks"));
		assertEquals(0, fighter.getPersistentData().m_128454_("ticksSinceCombat"));
	}

	/**
	 * Sets health and the m_38705_ value to 5 and idleTicks to 50. Feeding then shows as a rise
	 * from 5, and an idleTicks reset shows as a drop from 50.
	 */
	private ServerPlayer starving(String... flags) {
		ServerPlayer player = fresh(flags);
		player.m_21153_(5);
		player.m_36324_().m_38705_(5);
		player.getPersistentData().m_128356_("idleTicks", 50);
		return player;
	}

	/**
	 * Returns health and then two values of the player's m_36324_ object. A starving player who
	 * has not fed reads [5.0, 5, 5.0].
	 */
	private static List<Number> fed(Player player) {
		return List.of(player.m_21223_(), player.m_36324_().m_38702_(), player.m_36324_().m_38722_());
	}

	/**
	 * One bare-handed hit takes the ultimate life form on a zombie from [5, 5, 5] to [15, 12, 25],
	 * a gain of 10, 7 and 20. The vampire on a wolf goes to [8, 8, 25], a gain of 3, 3 and 20.
	 */
	@Test
	void bareHandedHitsFeedUltimateLifeFormsAndVampires() {
		ServerPlayer kars = starving(ULTIMATE), dio = starving(VAMPIRE);
		StandInHost.attack(kars, spawn(ZOMBIE));
		StandInHost.attack(dio, spawn(WOLF));
		assertEquals(List.of(15.0f, 12, 25.0f), fed(kars));
		assertEquals(List.of(8.0f, 8, 25.0f), fed(dio));
	}

	@Test
	void feedingNeedsBareHandsHealthAboveOneAndForVampiresAnAnimalOrVillager() {
		ServerPlayer onVillager = starving(VAMPIRE), onZombie = starving(VAMPIRE), armed = starving(ULTIMATE), dying = starving(ULTIMATE);
		armed.m_21008_(MAIN, new ItemStack(Items.f_42521_));
		dying.m_21153_(1);
		StandInHost.attack(onVillager, spawn(VILLAGER));
		StandInHost.attack(onZombie, spawn(ZOMBIE));
		StandInHost.attack(armed, spawn(ZOMBIE));
		StandInHost.attack(dying, spawn(ZOMBIE));
		assertEquals(List.of(8.0f, 8, 25.0f), fed(onVillager));
		assertEquals(List.of(5.0f, 5, 5.0f), fed(onZombie));
		assertEquals(0, onZombie.getPersistentData().m_128454_("idleTicks"));
		assertEquals(List.of(5.0f, 5, 5.0f), fed(armed));
		assertEquals(50, armed.getPersistentData().m_128454_("idleTicks"));
		assertEquals(List.of(1.0f, 5, 5.0f), fed(dying));
	}

	/**
	 * StandInHost.fall with 10 costs a plain player and a spin user 7 health, from 20 to 13.
	 * Vampires and ultimate life forms stay at 20.
	 */
	@Test
	void vampiresAndUltimateLifeFormsTakeNoFallDamage() {
		ServerPlayer human = fresh(), gyro = fresh(SPIN), dio = fresh(VAMPIRE), kars = fresh(ULTIMATE);
		for (ServerPlayer player : List.of(human, gyro, dio, kars)) {
			StandInHost.fall(player, 10);
		}
		assertEquals(13, human.m_21223_());
		assertEquals(13, gyro.m_21223_());
		assertEquals(20, dio.m_21223_());
		assertEquals(20, kars.m_21223_());
	}

	/**
	 * After respawn every flag survives and the attribute values match what a night tick sets. The
	 * m_38702_ value comes back as 0 for the vampire and 20 for the ultimate life form.
	 */
	@Test
	void respawnKeepsPowersAndTheirMinimumAttributes() {
		Player dio = StandInHost.respawn(fresh(VAMPIRE));
		Player kars = StandInHost.respawn(fresh(ULTIMATE));
		Player gyro = StandInHost.respawn(fresh(SPIN));
		assertTrue(flag(dio, VAMPIRE) && flag(kars, ULTIMATE) && flag(gyro, SPIN));
		assertEquals(List.of(30.0, 10.0, 0.3, 4.0, 5.0), List.of(base(dio, Attributes.f_22276_), base(dio, Attributes.f_22281_),
				base(dio, Attributes.f_22278_), base(dio, Attributes.f_22284_), base(dio, Attributes.f_22285_)));
		assertEquals(0, dio.m_36324_().m_38702_());
		assertEquals(List.of(60.0, 62.0, 0.62, 20.0, 20.0), List.of(base(kars, Attributes.f_22276_), base(kars, Attributes.f_22281_),
				base(kars, Attributes.f_22278_), base(kars, Attributes.f_22284_), base(kars, Attributes.f_22285_)));
		assertEquals(20, kars.m_36324_().m_38702_());
		assertEquals(List.of(24.0, 3.0), List.of(base(gyro, Attributes.f_22276_), base(gyro, Attributes.f_22281_)));
	}

	/**
	 * Writes the given saturation and an m_38705_ value of 3 on the old player, so each test sees
	 * what respawn keeps or overrides.
	 */
	private Player respawnWithSaturation(float saturation, String... flags) {
		ServerPlayer old = fresh(flags);
		old.m_36324_().m_38717_(saturation);
		old.m_36324_().m_38705_(3);
		return StandInHost.respawn(old);
	}

	/**
	 * With both powers the ultimate values win: 20, a base of 60, and a saturation of 10 kept as
	 * is. For the ultimate life form alone, 25 comes back as 20 and 6 as 5. A flagless player
	 * gains no flag and respawns at 20 and 20.
	 */
	@Test
	void respawnFoodFollowsTheStrongestPower() {
		Player both = respawnWithSaturation(10, VAMPIRE, ULTIMATE);
		assertEquals(20, both.m_36324_().m_38702_());
		assertEquals(60.0, base(both, Attributes.f_22276_));
		assertEquals(10f, both.m_36324_().m_38722_());
		assertEquals(20f, respawnWithSaturation(25, ULTIMATE).m_36324_().m_38722_());
		assertEquals(5f, respawnWithSaturation(6, ULTIMATE).m_36324_().m_38722_());
		Player human = respawnWithSaturation(10);
		assertFalse(flag(human, VAMPIRE) || flag(human, ULTIMATE) || flag(human, SPIN));
		assertEquals(20.0, base(human, Attributes.f_22276_));
		assertEquals(20, human.m_36324_().m_38702_());
	}

	/**
	 * Evaluates the ring's ring_on item property for this stack. The tests read 1 as switched on
	 * and 0 as off.
	 */
	private static float ringProperty(Player player, ItemStack ring) {
		return ItemProperties.getProperty(HeavenBlockModItems.OBA_HEBIUM_RING.get(),
				new ResourceLocation("heaven_block:oba_hebium_ring_ring_on")).call(ring, player.m_9236_(), player, 0);
	}

	/**
	 * A use flips the property to 1, and the following tick adds the player's key to the
	 * activated-ring set. A second use flips it to 0, and the next tick removes the key.
	 */
	@Test
	void usingTheRingTogglesItAndTheTickTracksItsWearer() {
		ServerPlayer player = fresh();
		ItemStack ring = use(player, HeavenBlockModItems.OBA_HEBIUM_RING.get());
		assertEquals(1f, ringProperty(player, ring));
		StandInHost.tick(level);
		assertTrue(ObaHebun.getPlayersActivatedRing().contains(ObaHebun.playerKey(player)));

		StandInHost.useItem(player, MAIN);
		assertEquals(0f, ringProperty(player, ring));
		StandInHost.tick(level);
		assertFalse(ObaHebun.getPlayersActivatedRing().contains(ObaHebun.playerKey(player)));
	}

	/**
	 * offhand holds the active ring only in the off hand and is tracked. pocket's active ring sits
	 * in the inventory behind f_42521_ in the main hand and is not tracked.
	 */
	@Test
	void ringCountsOnlyInAHand() {
		ServerPlayer offhand = fresh(), pocket = fresh();
		ItemStack ring = use(offhand, HeavenBlockModItems.OBA_HEBIUM_RING.get());
		offhand.m_21008_(MAIN, ItemStack.f_41583_);
		offhand.m_21008_(InteractionHand.OFF_HAND, ring);
		ItemStack pocketed = use(pocket, HeavenBlockModItems.OBA_HEBIUM_RING.get());
		pocket.m_21008_(MAIN, new ItemStack(Items.f_42521_));
		pocket.m_150109_().m_36054_(pocketed);
		StandInHost.tick(level);
		assertTrue(ObaHebun.getPlayersActivatedRing().contains(ObaHebun.playerKey(offhand)));
		assertFalse(ObaHebun.getPlayersActivatedRing().contains(ObaHebun.playerKey(pocket)));
	}

	/**
	 * The toggle comes before the optional tick, so a player can be active but not yet tracked.
	 * The attribute and health are set to 100 afterwards, so nothing the tick did to them affects
	 * the asserts.
	 */
	private ServerPlayer withRing(boolean on, boolean ticked) {
		ServerPlayer player = fresh();
		ItemStack ring = new ItemStack(HeavenBlockModItems.OBA_HEBIUM_RING.get());
		player.m_21008_(MAIN, ring);
		if (on) {
			StandInHost.useItem(player, MAIN);
		}
		if (ticked) {
			StandInHost.tick(level);
		}
		player.m_21051_(Attributes.f_22276_).m_22100_(100);
		player.m_21153_(100);
		return player;
	}

	/**
	 * Easy difficulty at night, with a boss at 1000 health. A 1-damage boss hit leaves the active,
	 * tracked player at 100 with health 87, while a ring that is off or not yet tracked lets the
	 * value reset to 20. A killing hit raises the boss to 1050 only when the ring is not
	 * shielding. Under a full witherized set and 1000 generic damage, the ringed player dies with
	 * hRTR 0 and the other survives with hRTR 19.
	 */
	@Test
	void ringOnSkipsTheBattleBossExtrasAndTheWitherizedArmorRules() {
		level.setDifficulty(Difficulty.EASY);
		level.setDay(false);
		BattleBossEntity boss = HeavenBlockModEntities.BATTLE_BOSS.get().create(level);
		boss.m_21153_(1000);
		ServerPlayer shielded = withRing(true, true), off = withRing(false, true), untracked = withRing(true, false);
		for (ServerPlayer player : List.of(shielded, off, untracked)) {
			player.m_6469_(player.m_269291_().m_269333_(boss), 1);
		}
		assertEquals(100.0, base(shielded, Attributes.f_22276_));
		assertEquals(87, shielded.m_21223_());
		assertEquals(20.0, base(off, Attributes.f_22276_));
		assertEquals(20.0, base(untracked, Attributes.f_22276_));

		ServerPlayer shieldedVictim = withRing(true, true), victim = withRing(false, true);
		shieldedVictim.m_6469_(shieldedVictim.m_269291_().m_269333_(boss), 1000);
		assertTrue(shieldedVictim.isDead());
		assertEquals(1000, boss.m_21223_());
		victim.m_6469_(victim.m_269291_().m_269333_(boss), 1000);
		assertTrue(victim.isDead());
		assertEquals(1050, boss.m_21223_());

		ServerPlayer armoredRing = withRing(true, true), armored = withRing(false, true);
		for (ServerPlayer player : List.of(armoredRing, armored)) {
			player.m_8061_(EquipmentSlot.HEAD, new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get()));
			player.m_8061_(EquipmentSlot.CHEST, new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()));
			player.m_8061_(EquipmentSlot.LEGS, new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get()));
			player.m_8061_(EquipmentSlot.FEET, new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get()));
			player.m_6469_(level.m_269111_().m_287172_(), 1000);
		}
		assertTrue(armoredRing.isDead());
		assertEquals(0, armoredRing.getPersistentData().m_128451_("hRTR"));
		assertFalse(armored.isDead());
		assertEquals(19, armored.getPersistentData().m_128451_("hRTR"));
	}
}
