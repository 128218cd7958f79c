/*
 * Checks the mod's tools through StandInHost, using a single block position for every placement.
 * The tests ask for break speeds, harvest checks, block breaks, left clicks, attacks and ticks,
 * then read speeds, wear, dropped item entities, attribute modifier sums and enchantment maps.
 * Each helper turns one such question into a number, boolean, list or map, and the players come
 * from holding and player. The position is cleared after every test, but dropped item entities
 * stay unless a test removes them.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.init.HeavenBlockModBlocks;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ToolJobsTest extends HostTest {
	/**
	 * Every test places blocks at this one spot, well away from the positions PowerJobsTest uses.
	 */
	private static final BlockPos POS = new BlockPos(1000, 64, 1000);
	/**
	 * The speed reported when the block breaks at once.
	 */
	private static final float INF = Float.POSITIVE_INFINITY;
	private static final Block STONE = Blocks.f_50069_, DIRT = Blocks.f_50493_, LOG = Blocks.f_49999_,
			LEAVES = Blocks.f_50050_, OBSIDIAN = Blocks.f_50080_, BEDROCK = Blocks.f_50752_;

	/**
	 * Clears the shared position with null so no block carries into the next test.
	 */
	@AfterEach
	void clearBlock() {
		level.setBlockState(POS, null);
	}

	/**
	 * Asks for the speed against the block's default state at POS without placing the block there.
	 */
	private float speed(Player player, Block block) {
		return StandInHost.breakSpeed(player, block.m_49966_(), POS);
	}

	private boolean harvests(Player player, Block block) {
		return StandInHost.harvestCheck(player, block.m_49966_());
	}

	/**
	 * Places the block, breaks it through the host and returns the main-hand stack's m_41773_, the
	 * value these tests treat as wear. The count carries on from the stack's current value, so
	 * repeated calls add up.
	 */
	private int wearAfterBreaking(Player player, Block block) {
		level.setBlockState(POS, block.m_49966_());
		StandInHost.breakBlock(player, POS);
		return player.m_21205_().m_41773_();
	}

	/**
	 * Lists the item of every ItemEntity in the level, so drops from earlier actions in the same
	 * test are included.
	 */
	private List<Item> dropped() {
		return level.entities().stream().filter(ItemEntity.class::isInstance)
				.map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
	}

	/**
	 * Adds the m_22218_ amounts of every modifier the stack gives that attribute in that slot.
	 * Several modifiers add up, and a slot with none reads 0.
	 */
	private static double modifier(ItemStack stack, EquipmentSlot slot, Attribute attribute) {
		return stack.m_41638_(slot).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
	}

	/**
	 * Returns the same player so the call can wrap holding(...).
	 */
	private static ServerPlayer enchanted(ServerPlayer player, Map<Enchantment, Integer> enchantments) {
		EnchantmentHelper.m_44865_(enchantments, player.m_21205_());
		return player;
	}

	private static Map<Enchantment, Integer> enchantments(Player player) {
		return EnchantmentHelper.m_44831_(player.m_21205_());
	}

	/**
	 * The iron paxel digs stone, dirt and logs at 7 and leaves at 2. A hit on a 20-health player
	 * removes 1 plus the stack's 6 damage modifier, leaving 13, and raises wear to 1. Breaking
	 * stone then adds 1 more and drops the stone item.
	 */
	@Test
	void vanillaPaxelDigsAxeShovelAndPickaxeBlocksAndWearsWhenUsed() {
		ServerPlayer player = holding(VanillaAdditionItems.IRON_PAXEL.get());
		ItemStack paxel = player.m_21205_();
		for (Block block : List.of(STONE, DIRT, LOG)) {
			assertEquals(7f, speed(player, block), block.toString());
		}
		assertEquals(2f, speed(player, LEAVES));
		assertTrue(harvests(player, STONE));
		for (var action : List.of(ToolActions.AXE_DIG, ToolActions.SHOVEL_DIG, ToolActions.PICKAXE_DIG)) {
			assertTrue(paxel.m_41720_().canPerformAction(paxel, action));
		}
		assertFalse(paxel.m_41720_().canPerformAction(paxel, ToolActions.HOE_DIG));
		assertEquals(-2.4, modifier(paxel, EquipmentSlot.MAINHAND, Attributes.f_22283_), 1e-9);
		assertEquals(0, modifier(paxel, EquipmentSlot.OFFHAND, Attributes.f_22281_));

		ServerPlayer target = player();
		assertTrue(StandInHost.attack(player, target));
		assertEquals(20f - (1 + 6), target.m_21223_());
		assertEquals(1, paxel.m_41773_());
		assertEquals(2, wearAfterBreaking(player, STONE));
		assertEquals(List.of(STONE.m_5456_()), dropped());
	}

	@Test
	void eachVanillaPaxelLeavesOutTheBlocksThatNeedABetterTool() {
		// Each row holds the speed on blocks the paxel may harvest, the slower speed on blocks it
		// may not and on leaves, and its main-hand f_22281_ modifier. For iron that is the same 6
		// that made the 1 + 6 hit above. The golden paxel is fastest at 13 but, like the wooden
		// one, harvests none of the ores listed.
		record Row(Item paxel, float speed, float slow, double damage, List<Block> kept, List<Block> excluded) {}
		List<Row> rows = List.of(
				new Row(VanillaAdditionItems.WOODEN_PAXEL.get(), 2, 1, 5, List.of(STONE, DIRT, LOG),
						List.of(Blocks.IRON_ORE, Blocks.DIAMOND_ORE, OBSIDIAN)),
				new Row(VanillaAdditionItems.STONE_PAXEL.get(), 5, 2, 6, List.of(Blocks.IRON_ORE), List.of(Blocks.DIAMOND_ORE, OBSIDIAN)),
				new Row(VanillaAdditionItems.IRON_PAXEL.get(), 7, 2, 6, List.of(Blocks.DIAMOND_ORE), List.of(OBSIDIAN)),
				new Row(VanillaAdditionItems.GOLDEN_PAXEL.get(), 13, 2, 3, List.of(STONE), List.of(Blocks.IRON_ORE, Blocks.DIAMOND_ORE, OBSIDIAN)),
				new Row(VanillaAdditionItems.DIAMOND_PAXEL.get(), 9, 2, 7, List.of(OBSIDIAN), List.of()),
				new Row(VanillaAdditionItems.NETHERITE_PAXEL.get(), 11, 2, 8, List.of(OBSIDIAN), List.of()));
		for (Row row : rows) {
			ServerPlayer player = holding(row.paxel());
			String name = row.paxel().getClass().getSimpleName();
			for (Block block : row.kept()) {
				assertTrue(harvests(player, block), name + " " + block);
				assertEquals(row.speed(), speed(player, block), name + " " + block);
			}
			for (Block block : row.excluded()) {
				assertFalse(harvests(player, block), name + " " + block);
				assertEquals(row.slow(), speed(player, block), name + " " + block);
			}
			assertEquals(row.slow(), speed(player, LEAVES), name);
			assertEquals(row.damage(), modifier(player.m_21205_(), EquipmentSlot.MAINHAND, Attributes.f_22281_), name);
		}
	}

	/**
	 * Wear stays 0 after a creative hit, after breaking a torch, and after a survival hit that
	 * kills a target standing at health 1.
	 */
	@Test
	void vanillaPaxelWearsOnlyInSurvivalOnLiveTargetsAndBlocksThatTakeTime() {
		ServerPlayer player = holding(VanillaAdditionItems.STONE_PAXEL.get());
		ItemStack paxel = player.m_21205_();
		player.setCreative(true);
		assertTrue(StandInHost.attack(player, player()));
		assertEquals(0, paxel.m_41773_());
		player.setCreative(false);
		assertEquals(0, wearAfterBreaking(player, Blocks.TORCH));
		ServerPlayer dying = player();
		dying.m_21153_(1f);
		assertTrue(StandInHost.attack(player, dying));
		assertFalse(dying.m_6084_());
		assertEquals(0, paxel.m_41773_());
	}

	/**
	 * A left click with the hebium paxel turns stone and bedrock alike into air and drops the
	 * block's own item. Drops are removed between the two checks because dropped lists every item
	 * entity in the level.
	 */
	@Test
	void hebiumPaxelLeftClickBreaksTheBlockAndDropsAnUnbreakableOneAsItsItem() {
		ServerPlayer player = holding(HeavenBlockModItems.HEBIUM_PAXEL.get());
		level.setBlockState(POS, STONE.m_49966_());
		assertTrue(StandInHost.leftClickBlock(player, POS));
		assertTrue(level.m_8055_(POS).m_60713_(Blocks.f_50016_));
		assertEquals(List.of(STONE.m_5456_()), dropped());

		// Without this removal the second check would also list the stone dropped above.
		level.entities().removeIf(ItemEntity.class::isInstance);
		level.setBlockState(POS, BEDROCK.m_49966_());
		assertTrue(StandInHost.leftClickBlock(player, POS));
		assertTrue(level.m_8055_(POS).m_60713_(Blocks.f_50016_));
		assertEquals(List.of(BEDROCK.m_5456_()), dropped());
	}

	/**
	 * For a creative hebium holder, a netherite paxel holder and a bare-handed player, the left
	 * click returns false and the bedrock stays in place.
	 */
	@Test
	void hebiumPaxelLeftClickLeavesCreativePlayersAndOtherItemsAlone() {
		ServerPlayer creative = holding(HeavenBlockModItems.HEBIUM_PAXEL.get());
		creative.setCreative(true);
		for (ServerPlayer player : List.of(creative, holding(VanillaAdditionItems.NETHERITE_PAXEL.get()), player())) {
			level.setBlockState(POS, BEDROCK.m_49966_());
			assertFalse(StandInHost.leftClickBlock(player, POS));
			assertTrue(level.m_8055_(POS).m_60713_(BEDROCK));
		}
		assertEquals(List.of(), dropped());
	}

	/**
	 * Starting with f_44975_ and f_44963_ at 1 and wear 9, one tick leaves only f_44984_ at 10,
	 * wear 0, the Unbreakable tag set and a BLOCK_REACH modifier of 4. Wear set back to 9 returns
	 * to 0 after a break and again after a hit.
	 */
	@Test
	void hebiumPaxelNeverWearsKeepsEfficiencyAndShedsCurses() {
		ServerPlayer player = enchanted(holding(HeavenBlockModItems.HEBIUM_PAXEL.get()),
				Map.of(Enchantments.f_44975_, 1, Enchantments.f_44963_, 1));
		ItemStack paxel = player.m_21205_();
		paxel.m_41721_(9);
		StandInHost.tick(level);
		assertEquals(Map.of(Enchantments.f_44984_, 10), enchantments(player));
		assertEquals(0, paxel.m_41773_());
		assertTrue(paxel.m_41783_().m_128471_("Unbreakable"));
		assertEquals(4, modifier(paxel, EquipmentSlot.MAINHAND, ForgeMod.BLOCK_REACH.get()));

		paxel.m_41721_(9);
		assertEquals(0, wearAfterBreaking(player, STONE));
		paxel.m_41721_(9);
		assertTrue(StandInHost.attack(player, player()));
		assertEquals(0, paxel.m_41773_());
	}

	/**
	 * For every hebium tool, one tick replaces the starting enchantment with f_44984_ at 10 and
	 * resets wear 5 to 0. On the pickaxe, f_44987_ at 3 is raised to 10 while 1 stays 1.
	 */
	@Test
	void hebiumToolsKeepEfficiencyTenAndThePickaxeRaisesOnlyFortuneAboveOne() {
		for (Item tool : List.of(HeavenBlockModItems.HEBIUM_AXE.get(), HeavenBlockModItems.HEBIUM_PICKAXE.get(),
				HeavenBlockModItems.HEBIUM_SHOVEL.get(), HeavenBlockModItems.HEBIUM_HOE.get())) {
			ServerPlayer player = enchanted(holding(tool), Map.of(Enchantments.f_44975_, 1));
			player.m_21205_().m_41721_(5);
			StandInHost.tick(level);
			assertEquals(Map.of(Enchantments.f_44984_, 10), enchantments(player), tool.getClass().getSimpleName());
			assertEquals(0, player.m_21205_().m_41773_(), tool.getClass().getSimpleName());
			assertFalse(player.m_21205_().m_41763_(), tool.getClass().getSimpleName());
		}
		ServerPlayer rich = enchanted(holding(HeavenBlockModItems.HEBIUM_PICKAXE.get()), Map.of(Enchantments.f_44987_, 3));
		ServerPlayer poor = enchanted(holding(HeavenBlockModItems.HEBIUM_PICKAXE.get()), Map.of(Enchantments.f_44987_, 1));
		StandInHost.tick(level);
		assertEquals(10, enchantments(rich).get(Enchantments.f_44987_));
		assertEquals(1, enchantments(poor).get(Enchantments.f_44987_));
	}

	/**
	 * The witherized paxel digs stone and leaves both at 162, and one tick raises 5, 3 and 3 to 7
	 * each. Setting maximumOutput in the stack tag raises speed to 65536.
	 */
	@Test
	void witherizedPaxelDigsEverythingFastAndKeepsItsEnchantmentsUp() {
		ServerPlayer player = enchanted(holding(HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get()),
				Map.of(Enchantments.f_44984_, 5, Enchantments.f_44987_, 3, Enchantments.f_44986_, 3));
		assertEquals(162f, speed(player, STONE));
		assertEquals(162f, speed(player, LEAVES));
		assertTrue(harvests(player, OBSIDIAN));
		StandInHost.tick(level);
		assertEquals(Map.of(Enchantments.f_44984_, 7, Enchantments.f_44987_, 7, Enchantments.f_44986_, 7), enchantments(player));
		assertEquals(1, wearAfterBreaking(player, STONE));

		player.m_21205_().m_41784_().m_128379_("maximumOutput", true);
		assertEquals(65536f, speed(player, STONE));
		assertEquals(1, wearAfterBreaking(player, STONE)); // no further wear
	}

	/**
	 * Metalized tools dig their matching block at 30 and witherized ones at 21, while the
	 * metalized pickaxe drops to 1 on logs. The metalized paxel also performs HOE_DIG and
	 * SWORD_SWEEP, unlike the iron paxel, which lacks HOE_DIG.
	 */
	@Test
	void metalizedAndWitherizedToolsDigByTheirTiers() {
		record Row(Item tool, Block block, float speed) {}
		for (Row row : List.of(
				new Row(HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get(), STONE, 30),
				new Row(HeavenBlockModItems.METALIZED_SKELETAL_AXE.get(), LOG, 30),
				new Row(HeavenBlockModItems.METALIZED_SKELETAL_SHOVEL.get(), DIRT, 30),
				new Row(HeavenBlockModItems.METALIZED_SKELETAL_HOE.get(), LEAVES, 30),
				new Row(HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get(), Blocks.f_50273_, 30),
				new Row(HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get(), STONE, 21),
				new Row(HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get(), LOG, 21),
				new Row(HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get(), DIRT, 21),
				new Row(HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get(), LEAVES, 21))) {
			assertEquals(row.speed(), speed(holding(row.tool()), row.block()), row.tool().getClass().getSimpleName());
		}
		assertEquals(1f, speed(holding(HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get()), LOG));
		assertTrue(harvests(holding(HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get()), OBSIDIAN));
		assertTrue(harvests(holding(HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get()), OBSIDIAN));
		ItemStack paxel = holding(HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()).m_21205_();
		for (var action : List.of(ToolActions.AXE_DIG, ToolActions.HOE_DIG, ToolActions.SHOVEL_DIG, ToolActions.PICKAXE_DIG,
				ToolActions.SWORD_SWEEP)) {
			assertTrue(paxel.m_41720_().canPerformAction(paxel, action));
		}
	}

	/**
	 * On the metalized paxel, 3 and 3 rise to 5 and 5. On the witherized pickaxe, 4, 2 and 2 stay
	 * as they are, even though the witherized paxel raised 5 and 3 to 7.
	 */
	@Test
	void enchantmentUpkeepRaisesOnlyLevelsInsideItsWindow() {
		ServerPlayer metalized = enchanted(holding(HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()),
				Map.of(Enchantments.f_44987_, 3, Enchantments.f_44986_, 3));
		ServerPlayer low = enchanted(holding(HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get()),
				Map.of(Enchantments.f_44984_, 4, Enchantments.f_44987_, 2, Enchantments.f_44986_, 2));
		StandInHost.tick(level);
		assertEquals(Map.of(Enchantments.f_44987_, 5, Enchantments.f_44986_, 5), enchantments(metalized));
		assertEquals(Map.of(Enchantments.f_44984_, 4, Enchantments.f_44987_, 2, Enchantments.f_44986_, 2), enchantments(low));
	}

	/**
	 * Without the tag, a break adds 1 and a hit adds 2, reaching 3. Once autoRepair is set in the
	 * stack tag, neither a break nor a hit moves wear past 3.
	 */
	@Test
	void autoRepairKeepsWitherizedToolsFromWearingOnBlocksAndHits() {
		for (Item tool : List.of(HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get(), HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get(),
				HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get(), HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get())) {
			ServerPlayer player = holding(tool);
			assertEquals(1, wearAfterBreaking(player, STONE), tool.getClass().getSimpleName());
			assertTrue(StandInHost.attack(player, player()));
			assertEquals(3, player.m_21205_().m_41773_(), tool.getClass().getSimpleName()); // a hit wears by 2
			player.m_21205_().m_41784_().m_128379_("autoRepair", true);
			assertEquals(3, wearAfterBreaking(player, STONE), tool.getClass().getSimpleName()); // no further wear
			assertTrue(StandInHost.attack(player, player()));
			assertEquals(3, player.m_21205_().m_41773_(), tool.getClass().getSimpleName());
		}
	}

	/**
	 * The hebium axe, shovel, hoe and pickaxe each break their own block type at infinite speed.
	 * The ring power source breaks and harvests every listed block, including cobweb and the
	 * warden shrine.
	 */
	@Test
	void hebiumToolsAndRingHarvestAndBreakAtOnce() {
		assertEquals(INF, speed(holding(HeavenBlockModItems.HEBIUM_AXE.get()), LOG));
		assertEquals(INF, speed(holding(HeavenBlockModItems.HEBIUM_SHOVEL.get()), DIRT));
		assertEquals(INF, speed(holding(HeavenBlockModItems.HEBIUM_HOE.get()), LEAVES));
		ServerPlayer pickaxe = holding(HeavenBlockModItems.HEBIUM_PICKAXE.get());
		assertEquals(INF, speed(pickaxe, STONE));
		assertTrue(harvests(pickaxe, OBSIDIAN));
		ServerPlayer ring = holding(HeavenBlockModItems.RING_POWER_SOURCE.get());
		for (Block block : List.of(OBSIDIAN, DIRT, Blocks.COBWEB, HeavenBlockModBlocks.WARDEN_SHRINE.get())) {
			assertEquals(INF, speed(ring, block), block.toString());
			assertTrue(harvests(ring, block), block.toString());
		}
	}

	/**
	 * The hebium pickaxe is instant on cobweb, f_50273_ and f_220863_ but only 1 on logs, dirt and
	 * leaves. The hebium hoe cannot harvest cobweb.
	 */
	@Test
	void hebiumPickaxeTakesOnlyWhatNoOtherToolOwns() {
		ServerPlayer pickaxe = holding(HeavenBlockModItems.HEBIUM_PICKAXE.get());
		for (Block block : List.of(Blocks.COBWEB, Blocks.f_50273_, Blocks.f_220863_)) {
			assertEquals(INF, speed(pickaxe, block), block.toString());
		}
		assertTrue(harvests(pickaxe, Blocks.COBWEB));
		for (Block block : List.of(LOG, DIRT, LEAVES)) {
			assertEquals(1f, speed(pickaxe, block), block.toString());
		}
		assertFalse(harvests(holding(HeavenBlockModItems.HEBIUM_HOE.get()), Blocks.COBWEB));
	}

	/**
	 * Cobweb is the test block here: the three mod paxels may harvest it and the netherite paxel
	 * may not.
	 */
	@Test
	void theThreeModPaxelsHarvestAnything() {
		for (Item paxel : List.of(HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get(),
				HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get(), HeavenBlockModItems.HEBIUM_PAXEL.get())) {
			assertTrue(harvests(holding(paxel), Blocks.COBWEB), paxel.getClass().getSimpleName());
		}
		assertFalse(harvests(holding(VanillaAdditionItems.NETHERITE_PAXEL.get()), Blocks.COBWEB));
	}

	/**
	 * Speed is 0 for the ring, the hebium pickaxe, the witherized paxel and a bare hand alike.
	 * Each failure message names the class of the held item.
	 */
	@Test
	void aHebiumBlockCannotBeBroken() {
		Block hebium = HeavenBlockModBlocks.HEBIUM_BLOCK.get();
		for (ServerPlayer player : List.of(holding(HeavenBlockModItems.RING_POWER_SOURCE.get()),
				holding(HeavenBlockModItems.HEBIUM_PICKAXE.get()), holding(HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get()), player())) {
			assertEquals(0f, speed(player, hebium), player.m_21205_().m_41720_().getClass().getSimpleName());
		}
	}

	/**
	 * The netherite paxel and the metalized pickaxe may harvest the shrine, while the diamond
	 * paxel, the hebium axe and a bare hand may not.
	 */
	@Test
	void wardenShrineYieldsOnlyToAPickaxeOfLevelFourOrMore() {
		Block shrine = HeavenBlockModBlocks.WARDEN_SHRINE.get();
		assertTrue(harvests(holding(VanillaAdditionItems.NETHERITE_PAXEL.get()), shrine));
		assertTrue(harvests(holding(HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get()), shrine));
		assertFalse(harvests(holding(VanillaAdditionItems.DIAMOND_PAXEL.get()), shrine));
		assertFalse(harvests(holding(HeavenBlockModItems.HEBIUM_AXE.get()), shrine));
		assertFalse(harvests(player(), shrine));
	}
}
