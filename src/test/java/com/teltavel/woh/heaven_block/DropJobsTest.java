/*
 * Kills mobs and players in the shared test level and checks which item entities the mod's drop
 * handling leaves behind. Kills go through killed(), which hits the victim with StandInHost.attack
 * or, when there is no killer, with a damage source at 1000. It then asserts the victim is dead
 * and calls drops(), which gathers and removes every ItemEntity so each kill is judged alone.
 * Random loot is checked by repeating kills and asserting that only allowed items appear,
 * sometimes within count bounds. The player tests share the static MobEvents.drops map and clear
 * it first, and restore() turns GameRules.f_46135_ back on after every test.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.CustomEventAndUtils.MobEvents;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.item.HebiumItem;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DropJobsTest extends HostTest {
	/**
	 * The level comes from the once-booted GAME, so the false set by vanillaMobDropsAndMobLootRule
	 * would otherwise carry into every later test.
	 */
	@AfterEach
	void restore() {
		level.m_46469_().set(GameRules.f_46135_, true);
	}

	private ServerPlayer killer() {
		ServerPlayer player = player();
		// Sets the Attributes.f_22281_ base value to 1000 on a fresh player, and that player is
		// reused for every kill within a test.
		player.m_21051_(Attributes.f_22281_).m_22100_(1000);
		return player;
	}

	private Mob spawn(Supplier<Item> egg) {
		// Every egg spawn lands at (0, 64, 0), so several spawned mobs can share that block.
		return StandInHost.spawnFromEgg(level, egg.get(), new BlockPos(0, 64, 0));
	}

	private <T extends LivingEntity> T added(T mob) {
		// Returns the same typed reference, so a new Wolf, Zombie and so on can be added and
		// passed straight to killed() in one expression.
		level.m_7967_(mob);
		return mob;
	}

	private List<Item> drops() {
		List<Item> items = new ArrayList<>();
		// Adds one entry per ItemEntity in level order, so two entities of the same item give two
		// entries, which Collections.frequency and count() rely on.
		level.entities().stream().filter(e -> e instanceof ItemEntity).forEach(e -> items.add(((ItemEntity) e).m_32055_().m_41720_()));
		// Removing the entities makes the next call return only items that appeared after this
		// one; without it, drops from earlier kills would be counted again.
		level.entities().removeIf(e -> e instanceof ItemEntity);
		return items;
	}

	private List<Item> killed(LivingEntity victim, Player killer) {
		victim.m_21153_(1);
		// A null killer gives a kill with no player attacker: wolves and creepers killed this way
		// drop nothing, while zombies still drop mask items.
		if (killer != null)
			StandInHost.attack(killer, victim);
		else
			victim.m_6469_(level.m_269111_().m_287172_(), 1000);
		// Fails the test if the hit left the victim alive, so drop checks never run on a survivor.
		assertFalse(victim.m_6084_());
		return drops();
	}

	/**
	 * The battle boss takes a first attack and five level ticks before killed() attacks again.
	 * Nothing clears drops in between, so killed()'s drops() returns them together with the death
	 * loot.
	 */
	private List<Item> killedBattleBoss(Player killer) {
		Mob boss = spawn(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG);
		boss.m_21153_(1);
		StandInHost.attack(killer, boss);
		for (int i = 0; i < 5; i++)
			StandInHost.tick(level);
		return killed(boss, killer);
	}

	private static List<Item> carried(Player player) {
		// Keeps stacks whose m_41619_() is false, in allStacks order, so the respawn tests can
		// compare exact item sequences.
		return player.m_150109_().allStacks().stream().filter(stack -> !stack.m_41619_()).map(ItemStack::m_41720_).toList();
	}

	/**
	 * Resolves each supplier and casts its value to Item. Duplicates collapse, and a supplier of
	 * anything other than an Item throws ClassCastException.
	 */
	private static Set<Item> items(Supplier<?>... items) {
		Set<Item> set = new HashSet<>();
		for (Supplier<?> item : items)
			set.add((Item) item.get());
		return set;
	}

	private static int count(List<Item> drops, Set<Item> items) {
		// Counts list entries including repeats: drops [A, B, A] with items {A} gives 2.
		return (int) drops.stream().filter(items::contains).count();
	}

	/**
	 * Each of 100 guardian kills must drop the gift, the netherite set and the trophy, and nothing
	 * outside allowed; the other allowed items come at random.
	 */
	@Test
	void armorGuardianDropsItsLoot() {
		ServerPlayer player = killer();
		Set<Item> allowed = items(HeavenBlockModItems.ARMOR_GIFT, HeavenBlockModItems.FULL_SET_OF_NETHERITE, HeavenBlockModItems.ARMOR_TROPHY,
				HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG, HeavenBlockModItems.FLAWLESS_AJA, HeavenBlockModItems.GACHA_ITEM,
				HeavenBlockModItems.ROKAKAKA, HeavenBlockModItems.STONE_MASK, HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA);
		int eggs = 0;
		for (int i = 0; i < 100; i++) {
			List<Item> drops = killed(spawn(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG), player);
			assertTrue(drops.containsAll(items(HeavenBlockModItems.ARMOR_GIFT, HeavenBlockModItems.FULL_SET_OF_NETHERITE, HeavenBlockModItems.ARMOR_TROPHY)));
			assertTrue(allowed.containsAll(drops), drops::toString);
			eggs += Collections.frequency(drops, HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get());
		}
		// The egg total over 100 kills must be 1 to 39, so a total of 0, or of 40 or more, fails.
		assertTrue(eggs > 0 && eggs < 40);
	}

	/**
	 * The first guardian carries the persistent dropBow flag. Out of the six paired items it must
	 * drop exactly the witherized bow followed by Items.f_42411_, in level entity order, and that
	 * bow stack must carry the maximumOutput tag. Unmarked guardians must drop exactly two of the
	 * six each time.
	 */
	@Test
	void bossLootBySwordMarkAndDifficulty() {
		ServerPlayer player = killer();
		Set<Item> pairs = Set.of(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(), Items.f_42393_, HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(),
				Items.f_42411_, HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get(), VanillaAdditionItems.NETHERITE_PAXEL.get());
		Mob marked = spawn(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG);
		marked.getPersistentData().m_128379_("dropBow", true);
		marked.m_21153_(1);
		StandInHost.attack(player, marked);
		// Reads the bow before drops() removes the entities; findFirst().get() throws if no bow
		// entity was dropped.
		ItemEntity bow = (ItemEntity) level.entities().stream()
				.filter(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get()).findFirst().get();
		assertTrue(bow.m_32055_().m_41783_().m_128471_("maximumOutput"));
		List<Item> markedDrops = drops();
		assertEquals(List.of(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(), Items.f_42411_),
				markedDrops.stream().filter(pairs::contains).toList());
		assertTrue(markedDrops.contains(HeavenBlockModItems.SWORD_TROPHY.get()));
		Set<Item> tools = items(HeavenBlockModItems.HEBIUM_AXE, HeavenBlockModItems.HEBIUM_PICKAXE, HeavenBlockModItems.HEBIUM_SHOVEL);
		for (int i = 0; i < 30; i++) {
			List<Item> drops = killed(spawn(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG), player);
			assertEquals(2, count(drops, pairs));
			assertTrue(drops.contains(HeavenBlockModItems.SWORD_TROPHY.get()));
			// The tool boss must drop exactly one of the three hebium tools per kill at the NORMAL
			// difficulty that HostTest sets.
			assertEquals(1, count(killed(spawn(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG), player), tools));
		}
		Set<Item> hebium = items(HeavenBlockModItems.HEBIUM_SWORD, HeavenBlockModItems.HEBIUM_HELMET, HeavenBlockModItems.HEBIUM_CHESTPLATE,
				HeavenBlockModItems.HEBIUM_LEGGINGS, HeavenBlockModItems.HEBIUM_BOOTS, HeavenBlockModItems.HEBIUM_BALL);
		// At NORMAL the battle boss drops every hebium item. After the switch to HARD below, the
		// tool boss and the battle boss drop none of their listed items.
		assertTrue(killedBattleBoss(player).containsAll(hebium));
		level.setDifficulty(Difficulty.HARD);
		assertEquals(0, count(killed(spawn(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG), player), tools));
		assertEquals(0, count(killedBattleBoss(player), hebium));
	}

	/**
	 * Wolves and villagers killed by a player drop only a blood droplet, and wolves or creepers
	 * with no killer drop nothing. The 200-round loop then gathers random drops per mob type.
	 * Creepers drop only the record or the gacha item, and the record at least once. Wardens drop
	 * only gacha items, the common one at least once, and more plain gacha items than skeletons.
	 * Skeletons drop only the gacha item. Zombies killed with no player drop only mask items,
	 * rokakaka among them.
	 */
	@Test
	void vanillaMobDropsAndMobLootRule() {
		ServerPlayer player = killer();
		assertEquals(List.of(HeavenBlockModItems.BLOOD_DROPLET.get()), killed(added(new Wolf(null, level)), player));
		assertEquals(List.of(HeavenBlockModItems.BLOOD_DROPLET.get()), killed(added(new Villager(null, level)), player));
		assertEquals(List.of(), killed(added(new Wolf(null, level)), null));
		assertEquals(List.of(), killed(added(new Creeper(null, level)), null));
		Set<Item> masks = items(HeavenBlockModItems.ROKAKAKA, HeavenBlockModItems.STONE_MASK, HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA,
				HeavenBlockModItems.FLAWLESS_AJA);
		List<Item> creeper = new ArrayList<>(), warden = new ArrayList<>(), skeleton = new ArrayList<>(), zombie = new ArrayList<>();
		for (int i = 0; i < 200; i++) {
			creeper.addAll(killed(added(new Creeper(null, level)), player));
			warden.addAll(killed(added(new Warden(null, level)), player));
			skeleton.addAll(killed(added(new Skeleton(null, level)), player));
			zombie.addAll(killed(added(new Zombie(null, level)), null));
		}
		assertTrue(items(HeavenBlockModItems.RECORD_A_DU_ANH_SANG, HeavenBlockModItems.GACHA_ITEM).containsAll(creeper));
		assertTrue(creeper.contains(HeavenBlockModItems.RECORD_A_DU_ANH_SANG.get()));
		assertTrue(items(HeavenBlockModItems.GACHA_ITEM, HeavenBlockModItems.GACHA_COMMON_ITEM).containsAll(warden));
		assertTrue(warden.contains(HeavenBlockModItems.GACHA_COMMON_ITEM.get()));
		assertTrue(Collections.frequency(warden, HeavenBlockModItems.GACHA_ITEM.get()) > Collections.frequency(skeleton, HeavenBlockModItems.GACHA_ITEM.get()));
		assertTrue(items(HeavenBlockModItems.GACHA_ITEM).containsAll(skeleton));
		assertTrue(skeleton.contains(HeavenBlockModItems.GACHA_ITEM.get()));
		assertTrue(masks.containsAll(zombie));
		assertTrue(zombie.contains(HeavenBlockModItems.ROKAKAKA.get()));

		// With GameRules.f_46135_ off, player kills of vanilla mobs and of the armor guardian must
		// drop nothing, not even the guardian's guaranteed items.
		level.m_46469_().set(GameRules.f_46135_, false);
		for (int i = 0; i < 20; i++) {
			assertEquals(List.of(), killed(added(new Zombie(null, level)), player));
			assertEquals(List.of(), killed(added(new Villager(null, level)), player));
			assertEquals(List.of(), killed(added(new Creeper(null, level)), player));
			assertEquals(List.of(), killed(spawn(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG), player));
		}
	}

	@Test
	void listedItemsAreKeptThroughDeathAndGivenBackOnRespawn() {
		// MobEvents.drops is static and shared between tests, so it is cleared first. The hebium
		// sword and the witherized helmet are kept through death, while Items.f_42383_ drops.
		MobEvents.drops.clear();
		ServerPlayer player = player();
		player.m_150109_().m_36054_(new ItemStack(HeavenBlockModItems.HEBIUM_SWORD.get()));
		player.m_150109_().m_36054_(new ItemStack(Items.f_42383_));
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get()));
		player.m_6469_(level.m_269111_().m_287172_(), 1000);
		assertEquals(List.of(Items.f_42383_), drops());
		ServerPlayer second = player(); // dies too before either respawns
		second.m_150109_().m_36054_(new ItemStack(HeavenBlockModItems.COMBAT_CANE.get()));
		second.m_6469_(level.m_269111_().m_287172_(), 1000);
		// Each player gets back only its own items, so kept items stay apart per player even when
		// both players have died.
		assertEquals(List.of(HeavenBlockModItems.COMBAT_CANE.get()), carried(StandInHost.respawn(second)));
		Player back = StandInHost.respawn(player);
		// Respawn returns the kept inventory item first and the head armor after it, in carried()
		// order.
		assertEquals(List.of(HeavenBlockModItems.HEBIUM_SWORD.get(), HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get()), carried(back));
		// Once both players have respawned, the map must be empty.
		assertTrue(MobEvents.drops.isEmpty());
	}

	@Test
	void keptItemsRuleCoversListedItemsOnlyAndOnlyPlayers() {
		// Of five inventory items, the stone mask, the raw hebium block and the hebium helmet are
		// kept, while the gacha item and the blood droplet drop. The map entry under
		// HebiumItem.abilityHandler.playerKey(player) must hold the three kept stacks.
		MobEvents.drops.clear();
		ServerPlayer player = player();
		for (Supplier<Item> item : List.of(HeavenBlockModItems.STONE_MASK, HeavenBlockModItems.RAW_HEBIUM_BLOCK, HeavenBlockModItems.GACHA_ITEM,
				HeavenBlockModItems.HEBIUM_HELMET, HeavenBlockModItems.BLOOD_DROPLET))
			player.m_150109_().m_36054_(new ItemStack(item.get()));
		player.m_6469_(level.m_269111_().m_287172_(), 1000);
		assertEquals(Set.of(HeavenBlockModItems.GACHA_ITEM.get(), HeavenBlockModItems.BLOOD_DROPLET.get()), Set.copyOf(drops()));
		assertEquals(3, MobEvents.drops.get(HebiumItem.abilityHandler.playerKey(player)).size());
		// A zombie holding a hebium sword still drops it, so the keeping applies only to players.
		Zombie zombie = added(new Zombie(null, level));
		zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(HeavenBlockModItems.HEBIUM_SWORD.get()));
		zombie.m_21409_(EquipmentSlot.MAINHAND, 2);
		assertTrue(killed(zombie, null).contains(HeavenBlockModItems.HEBIUM_SWORD.get()));
		// Respawn hands back the three kept stacks.
		assertEquals(3, carried(StandInHost.respawn(player)).size());
	}

	/**
	 * A tossed hebium ingot is invulnerable, has age Short.MIN_VALUE and health 10, refuses damage
	 * because m_6469_ returns false, and stays in the level. A tossed combat cane or
	 * Items.f_42383_ has no invulnerability, age 0 and health 5.
	 */
	@Test
	void tossedProtectedItemIsInvulnerableAndNeverDespawns() {
		ServerPlayer player = player();
		ItemEntity ingot = StandInHost.toss(player, new ItemStack(HeavenBlockModItems.HEBIUM_INGOT.get()));
		assertTrue(ingot.isInvulnerable());
		assertEquals(Short.MIN_VALUE, ingot.getAge());
		assertEquals(10, ingot.getHealth());
		assertFalse(ingot.m_6469_(level.m_269111_().m_287172_(), 100));
		assertTrue(level.entities().contains(ingot));
		for (Item plain : List.of(HeavenBlockModItems.COMBAT_CANE.get(), Items.f_42383_)) {
			ItemEntity item = StandInHost.toss(player, new ItemStack(plain));
			assertFalse(item.isInvulnerable());
			assertEquals(0, item.getAge());
			assertEquals(5, item.getHealth());
		}
	}

	@Test
	void voidHurtsOnNormalAndHardAndNaNHealthIsRepaired() {
		// Difficulty and expected health pair by index. After one tick a zombie at y -270 has 20,
		// 20, 18 or 16 on peaceful, easy, normal and hard, while one at y -269 stays at 20 on all
		// four, so the cut-off lies between those two heights.
		Difficulty[] difficulties = { Difficulty.PEACEFUL, Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD };
		float[] health = { 20, 20, 18, 16 };
		for (int i = 0; i < 4; i++) {
			// Clearing entities each round keeps earlier zombies out of this round's tick.
			level.entities().clear();
			level.setDifficulty(difficulties[i]);
			Zombie deep = added(new Zombie(null, level));
			deep.m_6034_(0, -270, 0);
			Zombie edge = added(new Zombie(null, level));
			edge.m_6034_(0, -269, 0);
			StandInHost.tick(level);
			assertEquals(health[i], deep.m_21223_());
			assertEquals(20, edge.m_21223_());
		}
		// Runs at HARD, the last difficulty set in the loop; after a NaN value is set, m_21223_()
		// must read 0f after one tick.
		Zombie broken = added(new Zombie(null, level));
		broken.m_21153_(Float.NaN);
		StandInHost.tick(level);
		assertEquals(0f, broken.m_21223_());
	}
}
