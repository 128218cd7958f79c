/*
 * Drives mod items through StandInHost in the shared level: gacha use, drop tables, tooltip
 * chances and their odds, the armor gift, rokakaka foods, furnace burn times and a music disc.
 * After each gacha use the tests read three outputs: ItemEntity objects in the level, the player's
 * messages, and the commands recorded in the server's m_129892_().performed list. The first
 * message is TOLD followed directly by a rarity key. gachaTable() holds each gacha's allowed drops
 * per rarity, and the tooltip tests parse chance lines with CHANCE, checking both their sum and
 * the rarities told over thousands of uses.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.util.ModCustomEvents;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ItemJobsTest extends HostTest {
	/**
	 * The exact command each gacha use must send; the tests expect it once per use and nothing
	 * else in performed.
	 */
	private static final String PLAYSOUND = "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2";
	private static final String TOLD = "tip.heaven_block.telling_you";
	private static final String ADDITION = "tip.heaven_block.telling_addition";
	private static final String COMMON = "tip.heaven_block.common_rarity", UNCOMMON = "tip.heaven_block.uncommon_rarity",
			RARE = "tip.heaven_block.rare_rarity", SUPER_RARE = "tip.heaven_block.super_rare_rarity";
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
	/**
	 * Matches a whole tooltip line: a space, a percent written as two digits, a dot and two
	 * digits, then "% " and a rarity key. " 25.00% tip.heaven_block.rare_rarity" gives groups
	 * "25.00" and the key, while lines such as " 5.00%" or "100.00%" do not match and are skipped.
	 */
	private static final Pattern CHANCE = Pattern.compile(" (\\d\\d\\.\\d\\d)% (tip\\.heaven_block\\.\\w+_rarity)");

	/**
	 * Overload of HostTest.holding that puts a stack of the given count in the main hand.
	 */
	private ServerPlayer holding(Item item, int count) {
		ServerPlayer player = player();
		player.m_21008_(MAIN, new ItemStack(item, count));
		return player;
	}

	private List<ItemEntity> dropped() {
		// Unlike DropJobsTest.drops(), this leaves the entities in place, so callers remove them
		// between uses.
		return level.entities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
	}

	/**
	 * Flattens Item and Item[] arguments into one set; any other argument throws
	 * ClassCastException at the cast.
	 */
	private static Set<Item> items(Object... parts) {
		Set<Item> set = new HashSet<>();
		for (Object part : parts) {
			if (part instanceof Item[] array) {
				set.addAll(Arrays.asList(array));
			} else {
				set.add((Item) part);
			}
		}
		return set;
	}

	// What each gacha may drop, by the rarity it tells (main drops and the additions that come with them).
	private static Map<Item, Map<String, Set<Item>>> gachaTable() {
		Item ring = HeavenBlockModItems.OBA_HEBIUM_RING.get();
		// Insertion order fixes the order in which the tests below visit the gachas.
		Map<Item, Map<String, Set<Item>>> table = new LinkedHashMap<>();
		table.put(HeavenBlockModItems.GACHA_ITEM.get(), Map.of(
				COMMON, items(VanillaAdditionItems.MINI_COAL.get(), ModCustomEvents.commonDrop),
				UNCOMMON, items(ModCustomEvents.uncommonDrop),
				RARE, items(ModCustomEvents.rareDrop),
				SUPER_RARE, items(ModCustomEvents.extremeRareDrop)));
		table.put(HeavenBlockModItems.GACHA_COMMON_ITEM.get(), Map.of(
				COMMON, items(ModHelper.commonSet),
				UNCOMMON, items(ModHelper.uncommonSetOne, ModHelper.uncommonSetThree, ModHelper.uncommonSetTwo,
						HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()),
				RARE, items(ModHelper.rareSetOne, HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get(), ModHelper.rareSetTwo),
				SUPER_RARE, items(ModHelper.extremeRareSetTwo, ModHelper.extremeRareSetOne, ring)));
		table.put(HeavenBlockModItems.GACHA_UNCOMMON_ITEM.get(), Map.of(
				COMMON, items(Items.f_42791_),
				UNCOMMON, items(ModHelper.uncommonSetOneAlt, ModHelper.uncommonSetTwo),
				RARE, items(ModHelper.rareSetOneAlt, ModHelper.rareSetTwo),
				SUPER_RARE, items(ModHelper.extremeRareSetOne, ring)));
		// There is no COMMON entry, so a rare gacha that tells common fails the assertNotNull in
		// the drop-table test.
		table.put(HeavenBlockModItems.GACHA_RARE_ITEM.get(), Map.of(
				UNCOMMON, items(ModHelper.uncommonSetOneAltOfAlt, ModHelper.uncommonSetTwo),
				RARE, items(ModHelper.rareSetOneAltOfAlt, ModHelper.rareSetTwo, ModHelper.uncommonSetTwo),
				SUPER_RARE, items(ModHelper.extremeRareSetOne, ring)));
		// The super rare gacha's RARE list takes the item of each ModHelper.rareSetStack stack and
		// adds rareSetTwo and uncommonSetTwo; this gacha has neither a COMMON nor an UNCOMMON
		// entry.
		Set<Item> rareStack = new HashSet<>();
		Arrays.stream(ModHelper.rareSetStack).forEach(stack -> rareStack.add(stack.m_41720_()));
		rareStack.addAll(items(ModHelper.rareSetTwo, ModHelper.uncommonSetTwo));
		table.put(HeavenBlockModItems.GACHA_SUPER_RARE_ITEM.get(), Map.of(
				RARE, rareStack,
				SUPER_RARE, items(ModHelper.rareSetTwo, ModHelper.uncommonSetTwo, ModHelper.extremeRareSetOne, ring)));
		return table;
	}

	private static String toldRarity(Player player) {
		// Only the first message carries the rarity; an addition message may follow it.
		String told = player.messages.get(0).getString();
		assertTrue(told.startsWith(TOLD), told);
		// Strips the TOLD prefix, so "tip.heaven_block.telling_you" followed by
		// "tip.heaven_block.rare_rarity" yields "tip.heaven_block.rare_rarity".
		return told.substring(TOLD.length());
	}

	/**
	 * One use from a stack of three leaves two and drops one item at the player's own position
	 * (10, 64, -5). It also sends one message and the PLAYSOUND command, and the drop must be
	 * listed under the rarity told.
	 */
	@Test
	void gachaRightClickTakesOneDropsARewardBesideThePlayerTellsTheRarityAndPlaysTheSound() {
		Item gacha = HeavenBlockModItems.GACHA_ITEM.get();
		ServerPlayer player = holding(gacha, 3);
		player.m_6034_(10, 64, -5);

		assertEquals(InteractionResult.SUCCESS, StandInHost.useItem(player, MAIN).m_19089_());

		assertEquals(2, player.m_21205_().m_41613_());
		List<ItemEntity> drops = dropped();
		assertEquals(1, drops.size());
		ItemEntity drop = drops.get(0);
		assertEquals(List.of(10.0, 64.0, -5.0), List.of(drop.m_20185_(), drop.m_20186_(), drop.m_20189_()));
		assertEquals(1, player.messages.size());
		assertTrue(gachaTable().get(gacha).get(toldRarity(player)).contains(drop.m_32055_().m_41720_()));
		assertEquals(List.of(PLAYSOUND), GAME.server().m_129892_().performed);
	}

	@Test
	void eachGachaDropsOnlyFromItsOwnListsForTheRarityItTells() {
		Item miniCoal = VanillaAdditionItems.MINI_COAL.get();
		Item gachaRare = HeavenBlockModItems.GACHA_RARE_ITEM.get(), gachaSuperRare = HeavenBlockModItems.GACHA_SUPER_RARE_ITEM.get();
		Item sword = HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(), bow = HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(),
				paxel = HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get();
		// Only these gacha and item pairs carry the maximumOutput tag: each listed pair must
		// always have it, and any other drop that has it fails.
		Map<Item, Set<Item>> maximumOutput = Map.of(
				gachaRare, items(ModHelper.uncommonSetOneAltOfAlt, ModHelper.rareSetOneAltOfAlt),
				gachaSuperRare, items(sword, bow, paxel));
		for (Map.Entry<Item, Map<String, Set<Item>>> entry : gachaTable().entrySet()) {
			Item gacha = entry.getKey();
			ServerPlayer player = player();
			for (int i = 0; i < 200; i++) {
				// Entities, messages and commands are reset each round, so every check sees this
				// use alone.
				level.entities().removeIf(ItemEntity.class::isInstance);
				player.messages.clear();
				GAME.server().m_129892_().performed.clear();
				player.m_21008_(MAIN, new ItemStack(gacha, 2));
				StandInHost.useItem(player, MAIN);

				assertEquals(1, player.m_21205_().m_41613_());
				assertEquals(List.of(PLAYSOUND), GAME.server().m_129892_().performed);
				String rarity = toldRarity(player);
				Set<Item> allowed = entry.getValue().get(rarity);
				assertNotNull(allowed, gacha + " told " + rarity);
				List<ItemEntity> drops = dropped();
				assertTrue(drops.size() >= 1 && drops.size() <= 3, gacha + " dropped " + drops.size());
				boolean addition = player.messages.stream().anyMatch(m -> m.getString().equals(ADDITION));
				assertEquals(drops.size() > 1, addition, gacha + " addition message");
				for (ItemEntity drop : drops) {
					ItemStack stack = drop.m_32055_();
					Item item = stack.m_41720_();
					assertTrue(allowed.contains(item), gacha + " told " + rarity + " but dropped " + item);
					if (item == miniCoal) {
						// Mini coal may come as 1 to 4 items; every other drop is a single item.
						assertTrue(stack.m_41613_() >= 1 && stack.m_41613_() <= 4, "mini coal count " + stack.m_41613_());
					} else {
						assertEquals(1, stack.m_41613_());
					}
					// m_41783_() may be null on untagged stacks, so null counts as untagged.
					boolean tagged = stack.m_41783_() != null && stack.m_41783_().m_128471_("maximumOutput");
					assertEquals(maximumOutput.getOrDefault(gacha, Set.of()).contains(item), tagged, gacha + " drop " + item);
					// The super rare gacha's sword, bow and paxel carry the listed enchantments at
					// level 10.
					if (gacha == gachaSuperRare && item == sword) {
						assertEquals(List.of(10, 10, 10), List.of(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack),
								EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack), EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack)));
					} else if (gacha == gachaSuperRare && item == bow) {
						assertEquals(List.of(10, 10), List.of(EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack),
								EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack)));
					} else if (gacha == gachaSuperRare && item == paxel) {
						assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack));
					}
				}
			}
		}
	}

	/**
	 * With Items.f_42416_ in the off hand, use returns CONSUME_PARTIAL and does nothing: the stack
	 * stays at 5 and there is no drop, message or command. With the off hand emptied and creative
	 * on, use runs fully, yet the stack still stays at 5.
	 */
	@Test
	void gachaDoesNothingWithTheOffHandFullAndKeepsTheStackInCreative() {
		for (Item gacha : gachaTable().keySet()) {
			level.entities().removeIf(ItemEntity.class::isInstance);
			GAME.server().m_129892_().performed.clear();
			ServerPlayer player = holding(gacha, 5);
			player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42416_));

			assertEquals(InteractionResult.CONSUME_PARTIAL, StandInHost.useItem(player, MAIN).m_19089_(), gacha.toString());
			assertEquals(5, player.m_21205_().m_41613_());
			assertTrue(dropped().isEmpty() && player.messages.isEmpty() && GAME.server().m_129892_().performed.isEmpty());

			player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
			player.setCreative(true);
			StandInHost.useItem(player, MAIN);
			assertEquals(5, player.m_21205_().m_41613_(), gacha + " in creative");
			assertFalse(dropped().isEmpty());
			assertEquals(List.of(PLAYSOUND), GAME.server().m_129892_().performed);
		}
	}

	@Test
	void gachaTooltipsShowDropChancesSummingTo100WithShiftAndTheShortHintWithout() {
		try {
			for (Item gacha : gachaTable().keySet()) {
				Screen.setShiftDown(true);
				List<String> lines = tooltip(gacha);
				assertTrue(lines.contains("tip.heaven_block.drop_chance_gray") && !lines.contains("tip.heaven_block.drop_chance_short"), gacha + ": " + lines);
				List<String> rarities = new ArrayList<>();
				// BigDecimal adds two-decimal percents exactly, with no binary rounding. compareTo
				// is used because "100.00" and "100" differ in scale, so equals would call them
				// different.
				BigDecimal sum = BigDecimal.ZERO;
				for (String line : lines) {
					Matcher m = CHANCE.matcher(line);
					if (m.matches()) {
						sum = sum.add(new BigDecimal(m.group(1)));
						rarities.add(m.group(2));
					}
				}
				assertEquals(List.of(COMMON, UNCOMMON, RARE, SUPER_RARE), rarities, gacha + ": " + lines);
				assertEquals(0, sum.compareTo(new BigDecimal("100")), gacha + " chances sum to " + sum);

				Screen.setShiftDown(false);
				lines = tooltip(gacha);
				assertTrue(lines.contains("tip.heaven_block.drop_chance_short") && !lines.contains("tip.heaven_block.drop_chance_gray"), gacha + ": " + lines);
				assertTrue(lines.stream().noneMatch(line -> CHANCE.matcher(line).matches()), gacha + ": " + lines);
			}
		} finally {
			// Screen's shift flag is static, so it is reset even when an assertion fails, and
			// other tests see their tooltips unchanged.
			Screen.setShiftDown(false);
		}
	}

	@Test
	void eachGachaTellsItsRaritiesAtTheOddsItsTooltipShows() {
		int opens = 4000;
		Screen.setShiftDown(true);
		try {
			for (Item gacha : gachaTable().keySet()) {
				ServerPlayer player = player();
				Map<String, Integer> told = new HashMap<>();
				for (int i = 0; i < opens; i++) {
					player.messages.clear();
					// A fresh single item each time, since each use takes one.
					player.m_21008_(MAIN, new ItemStack(gacha));
					StandInHost.useItem(player, MAIN);
					told.merge(toldRarity(player), 1, Integer::sum);
				}
				// Removes the drops piled up over the 4000 uses before moving to the next gacha.
				level.entities().removeIf(ItemEntity.class::isInstance);
				for (String line : tooltip(gacha)) {
					Matcher m = CHANCE.matcher(line);
					if (m.matches()) {
						double chance = Double.parseDouble(m.group(1)) / 100;
						// For a chance of 0.25 the expected count is 1000 and the standard
						// deviation is sqrt(4000 × 0.25 × 0.75) ≈ 27.4, so the margin is ≈ 138.
						// The +1 lets a 0.00% rarity be told once, and a rarity never told counts
						// as 0.
						double margin = 5 * Math.sqrt(opens * chance * (1 - chance)) + 1; // five standard deviations
						assertEquals(chance * opens, told.getOrDefault(m.group(2), 0), margin, gacha + " " + m.group(2));
					}
				}
			}
		} finally {
			Screen.setShiftDown(false);
		}
	}

	private List<String> tooltip(Item item) {
		List<Component> list = new ArrayList<>();
		// Calls m_7373_ on a fresh one-item stack with an empty anonymous TooltipFlag and reads
		// each component with getString; the tests compare the result against raw keys.
		item.m_7373_(new ItemStack(item), level, list, new TooltipFlag() {});
		return list.stream().map(Component::getString).toList();
	}

	/**
	 * This order matches the helmet, chestplate, leggings, boots list in the armor gift test.
	 */
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	@Test
	void armorGiftEquipsTheEnchantedWitherizedSetAndTakesOneGift() {
		ServerPlayer player = holding(HeavenBlockModItems.ARMOR_GIFT.get(), 2);

		assertEquals(InteractionResult.SUCCESS, StandInHost.useItem(player, MAIN).m_19089_());

		assertEquals(1, player.m_21205_().m_41613_());
		List<Item> set = List.of(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get(), HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
				HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get(), HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get());
		for (int i = 0; i < 4; i++) {
			ItemStack piece = player.m_6844_(ARMOR[i]);
			assertEquals(set.get(i), piece.m_41720_(), ARMOR[i].toString());
			assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44965_, piece), ARMOR[i] + " protection");
			assertTrue(piece.m_41784_().m_128471_("maximumOutput"), ARMOR[i] + " maximumOutput");
		}
	}

	@Test
	void armorGiftFailsWithAnyArmorWornOrSneakingAndKeepsTheGiftInCreative() {
		Item gift = HeavenBlockModItems.ARMOR_GIFT.get();
		for (EquipmentSlot worn : ARMOR) {
			ServerPlayer player = holding(gift, 2);
			ItemStack own = new ItemStack(Items.f_42468_);
			player.m_8061_(worn, own);
			assertEquals(InteractionResult.FAIL, StandInHost.useItem(player, MAIN).m_19089_(), worn.toString());
			assertEquals(2, player.m_21205_().m_41613_());
			for (EquipmentSlot slot : ARMOR) {
				assertTrue(slot == worn ? player.m_6844_(slot) == own : player.m_6844_(slot).m_41619_(), worn + " worn, " + slot);
			}
		}

		ServerPlayer sneaking = holding(gift, 2);
		sneaking.setShiftKeyDown(true);
		assertEquals(InteractionResult.FAIL, StandInHost.useItem(sneaking, MAIN).m_19089_());
		assertEquals(2, sneaking.m_21205_().m_41613_());
		assertTrue(Arrays.stream(ARMOR).allMatch(slot -> sneaking.m_6844_(slot).m_41619_()));

		ServerPlayer creative = holding(gift, 2);
		creative.setCreative(true);
		assertEquals(InteractionResult.SUCCESS, StandInHost.useItem(creative, MAIN).m_19089_());
		assertEquals(2, creative.m_21205_().m_41613_());
		assertEquals(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get(), creative.m_6844_(EquipmentSlot.HEAD).m_41720_());
	}

	/**
	 * Presets the food level, the saturation, 3f through m_150378_ and m_20301_(10), so each
	 * food's result can be compared with fixed starting values. Use must return CONSUME and leave
	 * the player mid-use, and finishUsingItem then eats one of the two items.
	 */
	private ServerPlayer eat(Item food, int foodLevel, float saturation) {
		ServerPlayer player = holding(food, 2);
		player.m_36324_().m_38705_(foodLevel);
		player.m_36324_().m_38717_(saturation);
		player.m_36324_().m_150378_(3f);
		player.m_20301_(10);
		assertEquals(InteractionResult.CONSUME, StandInHost.useItem(player, MAIN).m_19089_(), food.toString());
		assertTrue(player.m_6117_(), food + " is being eaten");
		StandInHost.finishUsingItem(player);
		assertEquals(1, player.m_21205_().m_41613_(), food + " eaten");
		return player;
	}

	/**
	 * Float fields are compared within 1e-4.
	 */
	private static void assertFood(Player player, int food, float saturation, float exhaustion) {
		assertEquals(food, player.m_36324_().m_38702_(), "food");
		assertEquals(saturation, player.m_36324_().m_38722_(), 1e-4, "saturation");
		assertEquals(exhaustion, player.m_36324_().getExhaustion(), 1e-4, "exhaustion");
	}

	// effects: effect, duration, amplifier, ... ; the player has exactly these
	private static void assertEffects(Player player, Object... effects) {
		// The count check makes any extra effect fail: six arguments mean exactly two effects.
		assertEquals(effects.length / 3, player.m_21220_().size(), player.m_21220_().toString());
		for (int i = 0; i < effects.length; i += 3) {
			MobEffectInstance effect = player.m_21124_((MobEffect) effects[i]);
			assertNotNull(effect, effects[i] + " missing");
			// Compares the duration and m_19564_() as a pair against the two expected values.
			assertEquals(List.of(effects[i + 1], effects[i + 2]), List.of(effect.getDuration(), effect.m_19564_()), effects[i].toString());
		}
	}

	@Test
	void eatingGoldenRokakakaGivesItsFoodSaturationAndEffects() {
		// From food 10 and saturation 0, the golden rokakaka gives 120 food and 120 saturation and
		// clears the preset exhaustion, with six effects all at duration 2400.
		ServerPlayer player = eat(HeavenBlockModItems.ROKAKAKA_GOLDEN.get(), 10, 0f);

		assertFood(player, 120, 120f, 0f);
		assertEffects(player, MobEffects.f_19606_, 2400, 2, MobEffects.f_19596_, 2400, 1, MobEffects.f_19603_, 2400, 0,
				MobEffects.f_19598_, 2400, 1, MobEffects.f_19611_, 2400, 0, MobEffects.f_19601_, 2400, 0);
	}

	@Test
	void eachOtherEatenRokakakaGivesItsOwnFoodSaturationAndEffects() {
		ServerPlayer plain = eat(HeavenBlockModItems.ROKAKAKA.get(), 10, 0f);
		// The plain rokakaka leaves the preset exhaustion of 3 in place, whereas the other foods
		// leave it at 0.
		assertFood(plain, 16, 7.2f, 3f);
		assertEffects(plain, MobEffects.f_19596_, 600, 0, MobEffects.f_19598_, 600, 0);

		ServerPlayer gilded = eat(HeavenBlockModItems.ROKAKAKA_GILDED.get(), 10, 0f);
		assertFood(gilded, 20, 16f, 0f);
		assertEffects(gilded, MobEffects.f_19606_, 1200, 0, MobEffects.f_19596_, 1200, 0, MobEffects.f_19603_, 1200, 0,
				MobEffects.f_19598_, 1200, 0, MobEffects.f_19605_, 200, 0);

		ServerPlayer enchanted = eat(HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 10, 0f);
		assertFood(enchanted, 4116, 4116f, 0f);
		assertEffects(enchanted, MobEffects.f_19605_, 12000, 1, MobEffects.f_19606_, 12000, 3, MobEffects.f_19596_, 12000, 2,
				MobEffects.f_19603_, 12000, 1, MobEffects.f_19598_, 12000, 2, MobEffects.f_19611_, 12000, 0,
				MobEffects.f_19601_, 12000, 100, MobEffects.f_19618_, 12000, 1, MobEffects.f_19607_, 12000, 0);
		// Air was set to 10 in eat(), and the enchanted rokakaka raises it to 600.
		assertEquals(600, enchanted.getAirSupply());
	}

	@Test
	void everlastingRokakakaFeedsOnRightClickAndIsNeverUsedUp() {
		// playedSounds lives on the shared level, so it is cleared before the two expected sounds
		// are checked in order.
		level.playedSounds.clear();
		ServerPlayer player = holding(HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING.get(), 1);
		player.m_36324_().m_38705_(10);
		player.m_36324_().m_38717_(0f);
		player.m_36324_().m_150378_(3f);

		assertEquals(InteractionResult.CONSUME, StandInHost.useItem(player, MAIN).m_19089_());

		assertEquals(1, player.m_21205_().m_41613_());
		assertFood(player, 4116, 4116f, 0f);
		assertEffects(player, MobEffects.f_19605_, 12000, 1, MobEffects.f_19606_, 12000, 3, MobEffects.f_19596_, 12000, 2,
				MobEffects.f_19603_, 12000, 1, MobEffects.f_19598_, 12000, 2, MobEffects.f_19611_, 12000, 0,
				MobEffects.f_19601_, 12000, 100, MobEffects.f_19618_, 12000, 1, MobEffects.f_19607_, 12000, 0);
		assertEquals(600, player.getAirSupply());
		assertEquals(List.of(SoundEvents.f_11912_, SoundEvents.f_12321_), level.playedSounds);
		// m_21212_() must be below zero after the use.
		assertTrue(player.m_21212_() < 0, "its use never runs down to being eaten");
	}

	@Test
	void furnaceBurnsMiniCoal200AndSoDenseCoal144000AndOtherItemsKeepTheirs() {
		assertEquals(200, StandInHost.burnTime(new ItemStack(VanillaAdditionItems.MINI_COAL.get())));
		assertEquals(144000, StandInHost.burnTime(new ItemStack(HeavenBlockModItems.SO_DENSE_COAL.get())));
		assertEquals(0, StandInHost.burnTime(new ItemStack(HeavenBlockModItems.HEBIUM_BLOCK.get())));
		assertEquals(0, StandInHost.burnTime(new ItemStack(Items.f_42416_)));
	}

	@Test
	void musicDiscInAJukeboxPlaysItsRegisteredSound() {
		// Places Blocks.f_50131_ at (3, 64, 3) and plays the disc there. playDisc must return
		// true, the only sound played must be the one registered as
		// heaven_block:record_a_du_anh_sang, and the hand must end empty.
		BlockPos pos = new BlockPos(3, 64, 3);
		level.setBlockState(pos, Blocks.f_50131_.m_49966_());
		level.playedSounds.clear();
		ServerPlayer player = holding(HeavenBlockModItems.RECORD_A_DU_ANH_SANG.get(), 1);
		try {
			assertTrue(StandInHost.playDisc(player, MAIN, pos));

			SoundEvent registered = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("heaven_block", "record_a_du_anh_sang"));
			assertNotNull(registered);
			assertEquals(List.of(registered), level.playedSounds);
			assertTrue(player.m_21205_().m_41619_());
		} finally {
			// The block is removed even when an assertion fails, so later tests in the shared
			// level do not find it.
			level.setBlockState(pos, null);
		}
	}
}
