/*
 * JUnit tests that run the mod's armour sets, bows, swords and ring inside the shared simulated
 * level from HostTest. Each test builds its own players and zombies with the helpers at the top,
 * equips items, advances the level tick by tick or through host actions such as using, releasing
 * and attacking, and then checks health, effects, stack tags, chat keys, played sounds and
 * executed commands. Because the level and its sound and entity lists carry over between tests,
 * assertions compare against counts taken first or against entities made in the same test, and
 * cases whose outcome can vary are retried in loops.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AbilityJobsTest extends HostTest {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
	/**
	 * draw() releases at USE minus the wanted ticks, so draw(player, 10) releases with 71990 ticks
	 * left, which the host counts as ten ticks of pulling.
	 */
	private static final int USE = 72000;

	@AfterEach
	void dropNothingForLaterTests() {
		CustomEventAndUtils.MobEvents.drops.clear();
	}

	private ServerPlayer fresh() {
		// A random UUID and a random name keep every player distinct, including keys built from
		// the name such as ObaHebun.playerKey.
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "ability-" + UUID.randomUUID()));
		level.m_7967_(player);
		return player;
	}

	private ServerPlayer wielding(Item item) {
		ServerPlayer player = fresh();
		player.m_21008_(MAIN, new ItemStack(item));
		return player;
	}

	/**
	 * A null supplier leaves that slot holding ItemStack.f_41583_, which is how tests build
	 * partial sets.
	 */
	private ServerPlayer wearing(Supplier<Item> head, Supplier<Item> chest, Supplier<Item> legs, Supplier<Item> feet) {
		ServerPlayer player = fresh();
		put(player, EquipmentSlot.HEAD, head);
		put(player, EquipmentSlot.CHEST, chest);
		put(player, EquipmentSlot.LEGS, legs);
		put(player, EquipmentSlot.FEET, feet);
		return player;
	}

	private static void put(Player player, EquipmentSlot slot, Supplier<Item> item) {
		player.m_8061_(slot, item == null ? ItemStack.f_41583_ : new ItemStack(item.get()));
	}

	private ServerPlayer hebium() {
		return wearing(HeavenBlockModItems.HEBIUM_HELMET, HeavenBlockModItems.HEBIUM_CHESTPLATE, HeavenBlockModItems.HEBIUM_LEGGINGS, HeavenBlockModItems.HEBIUM_BOOTS);
	}

	private ServerPlayer skeletal() {
		return wearing(HeavenBlockModItems.METALIZED_SKELETAL_HELMET, HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE,
				HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS, HeavenBlockModItems.METALIZED_SKELETAL_BOOTS);
	}

	/**
	 * With maximumOutput the flag is set on armour indexes 0 to 3, the same indexes the Hebium tag
	 * test reads as the four pieces, with 3 as the helmet and 2 as the chestplate.
	 */
	private ServerPlayer witherized(boolean maximumOutput) {
		ServerPlayer player = wearing(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET, HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE,
				HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS, HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS);
		if (maximumOutput) {
			for (int i = 0; i < 4; i++) {
				player.m_150109_().m_36052_(i).m_41784_().m_128379_("maximumOutput", true);
			}
		}
		return player;
	}

	private static void maxHealth(LivingEntity entity, double max) {
		// The attribute is changed before the health call so the entity begins the test at the new
		// maximum rather than at its old value.
		entity.m_21051_(Attributes.f_22276_).m_22100_(max);
		entity.m_21153_((float) max);
	}

	private Zombie zombie(double x, double health) {
		// Zombies are placed on the x axis only; the sword tests put a target at 1 and a bystander
		// at 1.5 so both are close to the attacker.
		Zombie zombie = new Zombie(null, level);
		zombie.m_6034_(x, 0, 0);
		maxHealth(zombie, health);
		level.m_7967_(zombie);
		return zombie;
	}

	private boolean hurt(LivingEntity entity, float amount) {
		// Every call uses the same damage source from the level's factory, m_287172_; the
		// kill-source test builds a different one to show that source is treated differently.
		return entity.m_6469_(level.m_269111_().m_287172_(), amount);
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) {
			// Counts are in single level ticks; the cooldown tests depend on exact counts such as
			// 18 versus 19.
			StandInHost.tick(level);
		}
	}

	private static boolean told(Player player, String key) {
		// Messages are compared as plain strings against a translation key, so a tip matches only
		// when its text equals the key exactly.
		return player.messages.stream().map(Component::getString).anyMatch(key::equals);
	}

	private long played(SoundEvent sound) {
		// The played list belongs to the shared level, so callers read a count before acting and
		// compare the difference.
		return level.playedSounds.stream().filter(s -> s == sound).count();
	}

	private AbstractArrow onlyArrow() {
		// Fails unless exactly one arrow exists in the level, so a test that fires again must
		// first be rid of the earlier arrow, as the enchanted-bow case does by removing it.
		List<AbstractArrow> arrows = level.entities().stream().filter(AbstractArrow.class::isInstance).map(AbstractArrow.class::cast).toList();
		assertEquals(1, arrows.size());
		return arrows.get(0);
	}

	private ServerPlayer archer(Supplier<Item> bow, int arrows) {
		ServerPlayer player = fresh();
		player.m_21008_(MAIN, new ItemStack(bow.get()));
		// With zero arrows nothing is added, which gives the empty-quiver archer.
		if (arrows > 0) {
			player.m_150109_().m_36054_(new ItemStack(Items.f_42412_, arrows));
		}
		return player;
	}

	private static int arrowsLeft(Player player) {
		// Sums counts over every inventory stack of the arrow item, so arrows split across slots
		// are still counted.
		return player.m_150109_().allStacks().stream().filter(s -> s.m_41720_() == Items.f_42412_).mapToInt(ItemStack::m_41613_).sum();
	}

	private static void draw(Player player, int ticks) {
		// Use starts first; the release then reports USE minus ticks remaining, the same
		// arithmetic the pull test uses with setUseItemRemainingTicks.
		StandInHost.useItem(player, MAIN);
		StandInHost.releaseUsingItem(player, USE - ticks);
	}

	private static float property(Item item, String name, ItemStack stack, LivingEntity user) {
		// The property is called with a null level and seed 0; tests pass a null user to check
		// what a stack reports on its own.
		return ItemProperties.getProperty(item, new ResourceLocation(name)).call(stack, null, user, 0);
	}

	@Test
	void hebiumFullSetPlayerCannotBeHurtOrDieAndHearsTheSign() {
		SoundEvent sign = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("heaven_block:boss_sign_sfx"));
		// The sign count is taken first because earlier tests may already have played the sound in
		// this level.
		long before = played(sign);
		ServerPlayer player = hebium();
		ticks(2);
		assertEquals(before + 1, played(sign));
		// Health is lowered to 5, yet after a refused 1000-point hit it must read 20, and the
		// later m_6667_ call must leave the player alive.
		player.m_21153_(5);
		assertFalse(hurt(player, 1000));
		assertEquals(20, player.m_21223_());
		player.m_6667_(level.m_269111_().m_269341_());
		assertFalse(player.isDead());
	}

	@Test
	void hebiumSignReplaysOnlyAfterTheFullSetWasTakenOffAndPartsDoNotProtect() {
		SoundEvent sign = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("heaven_block:boss_sign_sfx"));
		long before = played(sign);
		ServerPlayer player = hebium();
		ticks(1);
		// Removing the boots and ticking once must not replay the sign, and the partial set must
		// take a 4-point hit; putting the boots back then counts as a new full set.
		put(player, EquipmentSlot.FEET, null);
		ticks(1);
		assertEquals(before + 1, played(sign));
		assertTrue(hurt(player, 4));
		put(player, EquipmentSlot.FEET, HeavenBlockModItems.HEBIUM_BOOTS);
		ticks(1);
		assertEquals(before + 2, played(sign));
	}

	@Test
	void hebiumPiecesGiveTheirEffectsOnTickAndTakeThemAwayWhenRemoved() {
		ServerPlayer head = wearing(HeavenBlockModItems.HEBIUM_HELMET, null, null, null);
		// Each piece sits on its own player so every change can be traced to one slot; the chest
		// wearer is first given an f_19615_ effect, 5 health and an m_36324_ value of 3 so that
		// undoing them can be checked.
		head.m_20301_(10);
		ServerPlayer chest = wearing(null, HeavenBlockModItems.HEBIUM_CHESTPLATE, null, null);
		chest.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
		chest.m_21153_(5);
		chest.m_36324_().m_38705_(3);
		ServerPlayer legs = wearing(null, null, HeavenBlockModItems.HEBIUM_LEGGINGS, null);
		ServerPlayer feet = wearing(null, null, null, HeavenBlockModItems.HEBIUM_BOOTS);
		ticks(2);
		assertTrue(head.m_21023_(MobEffects.f_19611_));
		assertEquals(300, head.getAirSupply());
		assertFalse(chest.m_21023_(MobEffects.f_19615_));
		assertEquals(4, chest.m_21124_(MobEffects.f_19606_).m_19564_());
		assertEquals(20, chest.m_21223_());
		assertEquals(Float.POSITIVE_INFINITY, chest.getAbsorptionAmount());
		assertEquals(20, chest.m_36324_().m_38702_());
		assertEquals(2, legs.m_21124_(MobEffects.f_19596_).m_19564_());
		assertEquals(255, legs.m_21124_(MobEffects.f_19605_).m_19564_());
		// The boots raise both reach attributes to 11.0 and change the flying speed; one tick
		// after the inventory is cleared these must read 3.0, 4.5 and 0.05F again.
		assertEquals(11.0, feet.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22115_());
		assertEquals(11.0, feet.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22115_());
		assertEquals(0.2618034F, feet.m_150110_().getFlyingSpeed());

		for (ServerPlayer player : List.of(head, chest, legs, feet)) {
			// clearContent empties the armour too, which lets a single tick show every bonus being
			// taken away.
			player.m_150109_().clearContent();
		}
		ticks(1);
		assertFalse(head.m_21023_(MobEffects.f_19611_));
		assertFalse(chest.m_21023_(MobEffects.f_19606_));
		assertEquals(0, chest.getAbsorptionAmount());
		assertFalse(legs.m_21023_(MobEffects.f_19596_));
		assertEquals(3.0, feet.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22115_());
		assertEquals(4.5, feet.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22115_());
		assertEquals(0.05F, feet.m_150110_().getFlyingSpeed());
	}

	@Test
	void hebiumPiecesKeepProtectionTenUnbreakableAndHideFlags() {
		ServerPlayer player = hebium();
		ItemStack helmet = player.m_150109_().m_36052_(3);
		// A foreign enchantment on the helmet and a damage value of 5 on the chestplate must both
		// be gone after one tick, while every piece gains f_44965_ at level 10, Unbreakable and
		// HideFlags 4.
		helmet.m_41663_(Enchantments.f_44975_, 1);
		ItemStack chest = player.m_150109_().m_36052_(2);
		chest.m_41721_(5);
		ticks(1);
		for (int i = 0; i < 4; i++) {
			ItemStack piece = player.m_150109_().m_36052_(i);
			assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44965_, piece));
			assertTrue(piece.m_41783_().m_128471_("Unbreakable"));
			assertEquals(4, piece.m_41783_().m_128445_("HideFlags"));
		}
		assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44975_, helmet));
		assertEquals(0, chest.m_41773_());
	}

	@Test
	void metalizedSkeletalFullSetCutsDamageAndFeedsItsWearer() {
		// The full-set factor is 0.9 per piece times 0.8, which is 0.52488, so 30 becomes 15.75
		// before rounding; over 200 ticks health then rises by 5 and the m_38702_ value goes from
		// 15 to 16.
		ServerPlayer player = skeletal();
		assertTrue(hurt(player, 30)); // 15.75 rounds down to 10
		assertEquals(20f - 10, player.m_21223_());
		player.m_36324_().m_38705_(15);
		ticks(200);
		assertEquals(20f - 10 + 5, player.m_21223_());
		assertEquals(16, player.m_36324_().m_38702_());
		assertEquals(6f, player.m_36324_().m_38722_());
	}

	@Test
	void metalizedSkeletalPiecesFullSetRoundingAndLastStand() {
		// A lone helmet applies just its 0.9, so a 100-point hit costs 90.
		ServerPlayer helmetOnly = wearing(HeavenBlockModItems.METALIZED_SKELETAL_HELMET, null, null, null);
		maxHealth(helmetOnly, 1000);
		hurt(helmetOnly, 100);
		assertEquals(1000f - 90, helmetOnly.m_21223_());

		ServerPlayer big = skeletal();
		maxHealth(big, 1000);
		hurt(big, 50); // 26.24 rounds down to 20
		assertEquals(1000f - 20, big.m_21223_());
		hurt(big, 200); // 104.98 is past the rounded range
		assertEquals(1000f - 20 - 200f * 0.9f * 0.9f * 0.9f * 0.9f * 0.8f, big.m_21223_());

		// Only a wearer at 20 of 20 survives the 1000-point hit, left on 1; at 10 of 20 the wearer
		// dies, and so does one at full health with a maximum of 19, so neither full health nor a
		// maximum of 20 is enough alone.
		ServerPlayer full = skeletal();
		hurt(full, 1000);
		assertFalse(full.isDead());
		assertEquals(1f, full.m_21223_());

		ServerPlayer wounded = skeletal();
		wounded.m_21153_(10);
		hurt(wounded, 1000);
		assertTrue(wounded.isDead());

		ServerPlayer frail = skeletal();
		maxHealth(frail, 19);
		hurt(frail, 1000);
		assertTrue(frail.isDead());
	}

	private boolean landed(Player player, float amount) {
		// True when the hit was processed at all, as damage or as a new message such as a dodge
		// tip; false means the hit was ignored outright.
		float health = player.m_21223_();
		int messages = player.messages.size();
		hurt(player, amount);
		return player.m_21223_() < health || player.messages.size() > messages;
	}

	// Damage a fresh wearer takes from one hit: the reduced amount, or 0 when the hit was dodged.
	private void assertWitherizedHit(boolean maximumOutput, double max, float amount, float expected) {
		// Thirty fresh wearers each take one hit: a dodge must come with its tip, any damage must
		// equal expected exactly, and at least one of the thirty must not dodge.
		boolean reduced = false;
		for (int i = 0; i < 30; i++) {
			ServerPlayer player = witherized(maximumOutput);
			maxHealth(player, max);
			hurt(player, amount);
			float taken = (float) max - player.m_21223_();
			if (taken == 0) {
				assertTrue(told(player, "tip.heaven_block.damage_reduced"));
			} else {
				assertEquals((float) max - expected, player.m_21223_());
				reduced = true;
			}
		}
		assertTrue(reduced);
	}

	private static long count(Player player, String key) {
		return player.messages.stream().map(Component::getString).filter(key::equals).count();
	}

	// Hits at the given health until a hit is not dodged, waiting out the hit cooldown after a dodge.
	private void hitUntilLanded(Player player, float health, float amount) {
		// Health is reset before each of up to 20 tries, and a try counts as landed when no new
		// dodge tip appeared.
		for (int i = 0; i < 20; i++) {
			player.m_21153_(health);
			long dodges = count(player, "tip.heaven_block.damage_reduced");
			hurt(player, amount);
			if (count(player, "tip.heaven_block.damage_reduced") == dodges) {
				return;
			}
			ticks(19);
		}
		fail("every hit was dodged");
	}

	private void nullifyDeath(Player player) {
		// A lethal hit at 3 health must leave the wearer alive and send the on-cooldown tip, which
		// arrives with the very nullification that starts the cooldown.
		hitUntilLanded(player, 3, 1000);
		assertFalse(player.isDead());
		assertTrue(told(player, "tip.heaven_block.death_nullify_on_cooldown"));
	}

	@Test
	void witherizedFullSetCutsDamageAndBlocksHitsForAShortWhile() {
		// Expected damage is 100 × 0.7 four times × 0.5, about 12.005. After a landed hit f_19802_
		// reads 29; a hit 18 ticks later is ignored and one tick more lets it through.
		assertWitherizedHit(false, 1000, 100, 100f * 0.7f * 0.7f * 0.7f * 0.7f * 0.5f);
		ServerPlayer player = witherized(false);
		assertTrue(landed(player, 10));
		assertEquals(29, player.f_19802_);
		ticks(18);
		assertFalse(landed(player, 10));
		ticks(1);
		assertTrue(landed(player, 10));
	}

	@Test
	void witherizedFullSetNeverDodgesAGenericKillHitAboveAFifthOfItsHealth() {
		// This source is built from the registry's damage-type entry DamageTypes.f_286979_; forty
		// wearers each take exactly the reduced 12.005 and none of them may get a dodge tip.
		DamageSource kill = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_));
		for (int i = 0; i < 40; i++) {
			ServerPlayer player = witherized(false);
			maxHealth(player, 1000);
			player.m_6469_(kill, 100);
			assertEquals(1000 - 100f * 0.7f * 0.7f * 0.7f * 0.7f * 0.5f, player.m_21223_());
			assertFalse(told(player, "tip.heaven_block.damage_reduced"));
		}
	}

	@Test
	void witherizedReductionPerPieceMaximumOutputAndFullPowerRounding() {
		// A lone helmet takes 70 of 100; with maximumOutput on that helmet the next 100-point hit
		// costs 100 × 0.7 × 0.9 = 63.
		ServerPlayer helmetOnly = wearing(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET, null, null, null);
		maxHealth(helmetOnly, 1000);
		hurt(helmetOnly, 100);
		assertEquals(1000f - 70, helmetOnly.m_21223_());
		helmetOnly.m_150109_().m_36052_(3).m_41784_().m_128379_("maximumOutput", true);
		hurt(helmetOnly, 100);
		assertEquals(1000f - 70 - 100f * 0.7f * 0.9f, helmetOnly.m_21223_());

		// fullPower is 0.63 to the fourth power × 0.5 × 0.2, about 0.015753. Unrounded, the four
		// larger hits would cost 15.75, 157.53, 1102.71 and 1575.30, while the asserted results
		// are 10, 100, 1100 and 1337.
		float fullPower = 0.7f * 0.9f * 0.7f * 0.9f * 0.7f * 0.9f * 0.7f * 0.9f * 0.5f * 0.2f;
		assertWitherizedHit(true, 10000, 100, 100 * fullPower);
		assertWitherizedHit(true, 10000, 1000, 10);
		assertWitherizedHit(true, 10000, 10000, 100);
		assertWitherizedHit(true, 10000, 70000, 1100);
		assertWitherizedHit(true, 10000, 100000, 1337);
	}

	@Test
	void witherizedDeathNullificationLastStandAndCooldown() {
		ServerPlayer player = witherized(false);
		// The f_19596_ effect is added before the nullification so the empty effect list
		// afterwards shows it was cleared.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
		nullifyDeath(player);
		// Two end states of health and absorption are accepted: 7 with 8, or 20 with 16.
		assertTrue(player.m_21223_() == 7f && player.getAbsorptionAmount() == 8f
				|| player.m_21223_() == 20f && player.getAbsorptionAmount() == 16f);
		assertTrue(player.m_21220_().isEmpty());
		assertEquals(29, player.f_19802_);
		// The server's record of executed commands must contain one mentioning item.totem.use.
		assertTrue(GAME.server().m_129892_().performed.stream().anyMatch(c -> c.contains("item.totem.use")));
		// The ready tip arrives exactly 3600 ticks after a normal nullification; a second lethal
		// hit is then nullified again, adding a second on-cooldown tip.
		ticks(3599);
		assertFalse(told(player, "tip.heaven_block.death_nullify_ready"));
		ticks(1);
		assertTrue(told(player, "tip.heaven_block.death_nullify_ready"));
		nullifyDeath(player);
		assertEquals(2, count(player, "tip.heaven_block.death_nullify_on_cooldown"));

		ServerPlayer cooling = witherized(false);
		// A lethal hit 19 ticks into the cooldown kills, so one nullification does not cover the
		// next.
		nullifyDeath(cooling);
		ticks(19);
		cooling.m_21153_(3);
		hurt(cooling, 1000);
		assertTrue(cooling.isDead());

		ServerPlayer fullPower = witherized(true);
		nullifyDeath(fullPower);
		// With maximumOutput on every piece the ready tip comes after 1200 ticks instead of 3600.
		ticks(1199);
		assertFalse(told(fullPower, "tip.heaven_block.death_nullify_ready"));
		ticks(1);
		assertTrue(told(fullPower, "tip.heaven_block.death_nullify_ready"));

		ServerPlayer healthy = witherized(false);
		// At 12 health the 1000-point hit leaves the wearer on 1 without the on-cooldown tip, so
		// the nullification is not what saves this wearer.
		hitUntilLanded(healthy, 12, 1000);
		assertFalse(healthy.isDead());
		assertEquals(1f, healthy.m_21223_());
		assertFalse(told(healthy, "tip.heaven_block.death_nullify_on_cooldown"));
	}

	@Test
	void witherizedFullSetRegeneratesFeedsAndClearsHarmfulEffects() {
		ServerPlayer player = witherized(false);
		// Over 100 ticks health rises from 10 to 15 and the m_38702_ value from 15 to 16; of the
		// two added effects f_19615_ is removed and f_19596_ stays.
		player.m_21153_(10);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 2000, 1));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2000, 1));
		player.m_36324_().m_38705_(15);
		ticks(100);
		assertEquals(15f, player.m_21223_());
		assertFalse(player.m_21023_(MobEffects.f_19615_));
		assertTrue(player.m_21023_(MobEffects.f_19596_));
		assertEquals(16, player.m_36324_().m_38702_());
		assertEquals(6f, player.m_36324_().m_38722_());
	}

	@Test
	void witherizedRespawnTellsTheWearerTheNullificationIsReset() {
		// The rule is turned back off in finally because the level and its rules carry over into
		// later tests.
		level.m_46469_().set(GameRules.f_46133_, true);
		try {
			ServerPlayer player = witherized(false);
			nullifyDeath(player);
			ticks(19);
			player.m_21153_(3);
			hurt(player, 1000);
			assertTrue(player.isDead());
			// Respawning after a death during the cooldown must send the reset tip to the new
			// player object the host returns.
			Player back = StandInHost.respawn(player);
			assertTrue(told(back, "tip.heaven_block.death_cancellation_reset"));
		} finally {
			level.m_46469_().set(GameRules.f_46133_, false);
		}
	}

	@Test
	void witherizedFullSetRulesSkipAPlayerWhoseRingIsOn() {
		ServerPlayer player = witherized(false);
		maxHealth(player, 1000);
		player.m_21008_(MAIN, new ItemStack(HeavenBlockModItems.OBA_HEBIUM_RING.get()));
		// Using the ring in the main hand switches it on before any hit. Each 100-point hit then
		// costs exactly 100 × 0.7 four times = 24.01, so the set's 0.5 factor and dodging are both
		// off, and a lethal hit at 3 health kills.
		StandInHost.useItem(player, MAIN);
		float piecesOnly = 100f * 0.7f * 0.7f * 0.7f * 0.7f;
		hurt(player, 100);
		assertEquals(1000f - piecesOnly, player.m_21223_());
		hurt(player, 100);
		assertEquals(1000f - 2 * piecesOnly, player.m_21223_());
		player.m_21153_(3);
		hurt(player, 1000);
		assertTrue(player.isDead());
	}

	@Test
	void metalizedBowShootsAnArrowThatHitsHarder() {
		ServerPlayer player = archer(HeavenBlockModItems.METALIZED_SKELETAL_BOW, 5);
		player.m_21153_(10);
		// A 10-tick draw spends one arrow and gives the bow a damage value of 1. The hit costs the
		// zombie (7 + 2.2) × 2.236, about 20.57, and the shooter goes from 10 to 11 health.
		draw(player, 10);
		AbstractArrow arrow = onlyArrow();
		assertEquals(4, arrowsLeft(player));
		assertEquals(1, player.m_21205_().m_41773_());
		assertEquals(3.2132964f, arrow.getShotVelocity(), 1e-4); // power 1.071 for a 10-tick draw
		assertFalse(arrow.isCritArrow());
		Zombie target = zombie(3, 1000);
		assertTrue(StandInHost.arrowHits(arrow, target));
		assertEquals(1000f - (7 + 2.2f) * 2.236f, target.m_21223_());
		assertEquals(11f, player.m_21223_());
	}

	@Test
	void bowsNeedArrowsAndUseThemUpUnlessInfiniteOrCreative() {
		ServerPlayer empty = archer(HeavenBlockModItems.METALIZED_SKELETAL_BOW, 0);
		// With no arrows the use never starts and a later release fires nothing; a one-tick draw
		// also fires nothing and keeps all five arrows.
		StandInHost.useItem(empty, MAIN);
		assertFalse(empty.m_6117_());
		StandInHost.releaseUsingItem(empty, USE - 20);
		assertTrue(level.entities().stream().noneMatch(AbstractArrow.class::isInstance));

		ServerPlayer quick = archer(HeavenBlockModItems.METALIZED_SKELETAL_BOW, 5);
		draw(quick, 1);
		assertTrue(level.entities().stream().noneMatch(AbstractArrow.class::isInstance));
		assertEquals(5, arrowsLeft(quick));

		ServerPlayer enchanted = archer(HeavenBlockModItems.METALIZED_SKELETAL_BOW, 5);
		ItemStack bow = enchanted.m_21205_();
		// With these four enchantments a full 20-tick draw shoots without using up an inventory
		// arrow; the arrow has CREATIVE_ONLY pickup, 4.0 from m_36789_, knockback 2, 2000 from
		// m_20094_ and the crit flag.
		bow.m_41663_(Enchantments.f_44952_, 1);
		bow.m_41663_(Enchantments.f_44988_, 3);
		bow.m_41663_(Enchantments.f_44989_, 2);
		bow.m_41663_(Enchantments.f_44990_, 1);
		draw(enchanted, 20);
		AbstractArrow arrow = onlyArrow();
		assertEquals(5, arrowsLeft(enchanted));
		assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_);
		assertEquals(4.0, arrow.m_36789_());
		assertEquals(2, arrow.getKnockback());
		assertEquals(2000, arrow.m_20094_());
		assertTrue(arrow.isCritArrow());
		level.entities().remove(arrow);

		ServerPlayer creative = archer(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW, 0);
		// A creative player fires the witherized bow with no arrows at all, and the bow takes no
		// damage.
		creative.setCreative(true);
		draw(creative, 5);
		assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, onlyArrow().f_36705_);
		assertEquals(0, creative.m_21205_().m_41773_());
	}

	@Test
	void witherizedBowArrowsAddBothBowBonusesAndMaximumOutput() {
		ServerPlayer player = archer(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW, 5);
		player.m_21153_(10);
		player.m_36324_().m_38705_(10);
		// A 5-tick draw already gives velocity 3.0. Against a zombie the hit is ((6 + 2.2) × 2.236
		// + 3.23) × 1.618, about 34.89, and the shooter gains 3 health and 1 on m_38702_.
		draw(player, 5);
		AbstractArrow arrow = onlyArrow();
		assertEquals(3.0f, arrow.getShotVelocity(), 1e-4); // power 1 for a 5-tick draw
		Zombie target = zombie(3, 1000);
		StandInHost.arrowHits(arrow, target);
		assertEquals(1000f - ((6 + 2.2f) * 2.236f + 3.23f) * 1.618f, target.m_21223_());
		assertEquals(13f, player.m_21223_());
		assertEquals(11, player.m_36324_().m_38702_());

		ServerPlayer other = fresh();
		// Against a player the numbers differ: ((6 + 1) × 1.5 + 2) × 1.2 = 15, leaving the fresh
		// player on 5.
		draw(player, 5);
		StandInHost.arrowHits(onlyArrow(), other);
		assertEquals(20f - ((6 + 1f) * 1.5f + 2f) * 1.2f, other.m_21223_());

		// maximumOutput on the bow lets a one-tick draw shoot a crit arrow; the base part of its
		// hit may be any of 9 to 14, with 2500 added on top of the formula.
		player.m_21205_().m_41784_().m_128379_("maximumOutput", true);
		draw(player, 1);
		AbstractArrow strong = onlyArrow();
		assertTrue(strong.isCritArrow());
		assertEquals(2, player.m_21205_().m_41773_());
		Zombie big = zombie(3, 10000);
		StandInHost.arrowHits(strong, big);
		assertTrue(List.of(9, 10, 11, 12, 13, 14).stream()
				.anyMatch(d -> 10000f - (((d + 2.2f) * 2.236f + 3.23f) * 1.618f + 2500f) == big.m_21223_()), "health " + big.m_21223_());
	}

	@Test
	void metalizedSwordHitDamagesTargetAndOthersInReach() {
		ServerPlayer player = wielding(HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get());
		// The target loses (2 × 13 + 1 + 1) + 12 = 40, the bystander at 1.5 loses 1, and the sword
		// takes one point of damage.
		Zombie target = zombie(1, 1000);
		Zombie near = zombie(1.5, 1000);
		StandInHost.attack(player, target);
		assertEquals(1000f - (2 * 13 + 1 + 1) - 12, target.m_21223_());
		assertEquals(1000f - 1, near.m_21223_());
		assertEquals(1, player.m_21205_().m_41773_());
	}

	@Test
	void metalizedSwordRulesForPlayersSkeletonsAndSweeping() {
		ServerPlayer player = wielding(HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get());
		// With f_44983_ on the sword, a player victim loses 13 + 1 + 1 + 12 = 27 and the zombie
		// beside it (2 × 13 + 1) × 0.5 + 1 = 14.5; a skeleton with 10000 health dies from one
		// attack.
		player.m_21205_().m_41663_(Enchantments.f_44983_, 1);
		ServerPlayer victim = fresh();
		victim.m_6034_(1, 0, 0);
		maxHealth(victim, 1000);
		Zombie near = zombie(1.5, 1000);
		StandInHost.attack(player, victim);
		assertEquals(1000f - (13 + 1 + 1) - 12, victim.m_21223_());
		assertEquals(1000f - (2 * 13 + 1) * 0.5f - 1, near.m_21223_());

		Skeleton skeleton = new Skeleton(null, level);
		maxHealth(skeleton, 10000);
		level.m_7967_(skeleton);
		StandInHost.attack(player, skeleton);
		assertFalse(skeleton.m_6084_());
	}

	@Test
	void witherizedSwordHitDamagesTargetAndWearsTheBlade() {
		ServerPlayer player = wielding(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get());
		Zombie target = zombie(1, 1000);
		Zombie near = zombie(1.5, 1000);
		// The target loses 32 × 2.236 + 1 + 31, about 103.55, the bystander is untouched, and the
		// sword takes one point of damage.
		StandInHost.attack(player, target);
		assertEquals(1000f - (float) (32 * 2.236 + 1) - 31, target.m_21223_());
		assertEquals(1000f, near.m_21223_());
		assertEquals(1, player.m_21205_().m_41773_());
	}

	@Test
	void witherizedSwordMaximumOutputInvulnerableTargetsAndUndead() {
		ServerPlayer player = wielding(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get());
		ItemStack sword = player.m_21205_();
		sword.m_41784_().m_128379_("maximumOutput", true);
		sword.m_41721_(7);
		Zombie target = zombie(1, 10000);
		Zombie near = zombie(1.5, 10000);
		StandInHost.attack(player, target);
		// With maximumOutput the extra 2345 reaches the bystander as well, and a sword already at
		// damage 7 ends at 0.
		float strong = (float) (32 * 2.236 + 1 + 2345);
		assertEquals(10000f - strong - 31, target.m_21223_());
		assertEquals(10000f - strong, near.m_21223_());
		assertEquals(0, sword.m_41773_());

		ServerPlayer plain = wielding(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get());
		Zombie shielded = zombie(1, 1000);
		// A zombie with f_19802_ at 20 loses only the flat 31 and the blade is not worn; a player
		// victim loses 33 + 31 = 64, and a wither skeleton dies from one attack.
		shielded.f_19802_ = 20;
		StandInHost.attack(plain, shielded);
		assertEquals(1000f - 31, shielded.m_21223_());
		assertEquals(0, plain.m_21205_().m_41773_());

		ServerPlayer victim = fresh();
		maxHealth(victim, 1000);
		StandInHost.attack(plain, victim);
		assertEquals(1000f - 33 - 31, victim.m_21223_());

		WitherSkeleton undead = new WitherSkeleton(null, level);
		maxHealth(undead, 10000);
		level.m_7967_(undead);
		StandInHost.attack(plain, undead);
		assertFalse(undead.m_6084_());
	}

	@Test
	void bowPullAndRingStateAnswerFromTheStackAndItsUser() {
		Item skeletalBow = HeavenBlockModItems.METALIZED_SKELETAL_BOW.get();
		ServerPlayer player = archer(HeavenBlockModItems.METALIZED_SKELETAL_BOW, 5);
		ItemStack bow = player.m_21205_();
		// With no user the pull is 0, and a bow not yet in use is not pulling.
		assertEquals(0f, property(skeletalBow, "pull", bow, null));
		assertEquals(0f, property(skeletalBow, "pulling", bow, player));
		StandInHost.useItem(player, MAIN);
		// The skeletal bow starts at 5/20 and reads 15/20 once ten use ticks have passed, so each
		// tick adds 1/20; another stack of the same bow read for this user stays at 0, so the pull
		// follows the stack actually in use.
		assertEquals(5f / 20, property(skeletalBow, "pull", bow, player), 1e-6);
		player.setUseItemRemainingTicks(USE - 10);
		assertEquals(15f / 20, property(skeletalBow, "pull", bow, player), 1e-6);
		assertEquals(1f, property(skeletalBow, "pulling", bow, player));
		assertEquals(0f, property(skeletalBow, "pull", new ItemStack(skeletalBow), player));

		Item witherBow = HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get();
		ServerPlayer other = archer(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW, 5);
		StandInHost.useItem(other, MAIN);
		// The witherized bow starts its pull at 12/20, and a stack with maximumOutput reads fully
		// drawn even with no user.
		assertEquals(12f / 20, property(witherBow, "pull", other.m_21205_(), other), 1e-6);
		ItemStack charged = new ItemStack(witherBow);
		charged.m_41784_().m_128379_("maximumOutput", true);
		assertEquals(1f, property(witherBow, "pull", charged, null));

		Item ring = HeavenBlockModItems.OBA_HEBIUM_RING.get();
		String ringOn = "heaven_block:oba_hebium_ring_ring_on";
		ServerPlayer wearer = wielding(ring);
		// Each use flips the ring property, which reads 0, then 1, then 0.
		assertEquals(0f, property(ring, ringOn, wearer.m_21205_(), wearer));
		StandInHost.useItem(wearer, MAIN);
		assertEquals(1f, property(ring, ringOn, wearer.m_21205_(), wearer));
		StandInHost.useItem(wearer, MAIN);
		assertEquals(0f, property(ring, ringOn, wearer.m_21205_(), wearer));
	}
}
