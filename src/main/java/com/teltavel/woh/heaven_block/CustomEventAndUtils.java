/*
 * Gameplay rules for a Forge mod, wired as event listeners. Items matched by needToProcess are
 * held back from a player's death drops in the static drops map and handed back on the death
 * clone, and tossed stacks matching shouldProtect get their entity tags rewritten. Boss and
 * guardian attackers change damage, health and cancellation by difficulty, and several drop
 * handlers append extra loot at fixed chances. Player states kept as persistent-data flags
 * (isVampire, isUltimateLifeForm, isAdvancedGoldenSpinUser and the spin-learning stages) are
 * copied on clone and applied every player tick; the hurt handlers write the idleTicks,
 * recentlyHit and ticksSinceCombat counters that the tick handler reads. init runs at common
 * setup, widens attribute bounds and registers the handler instances whose instance methods carry
 * most of these rules.
 */
package com.teltavel.woh.heaven_block;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teltavel.woh.heaven_block.block.SoDenseCoalBlock;
import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.HeavenBlockModBlocks;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.item.HebiumItem;
import com.teltavel.woh.heaven_block.item.HebiumPaxelItem;
import com.teltavel.woh.heaven_block.item.HebiumSwordItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondBowItem;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Static methods of this class are subscribed on the mod bus, which is where the common-setup
 * event that drives init is posted.
 */
@Mod.EventBusSubscriber(modid = "heaven_block", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomEventAndUtils {
	// Items kept by the player through death
	public static boolean needToProcess(ItemStack item) {
		// Compares the m_41720_ result by reference against each registered object, calling get()
		// on every entry in turn. Any match makes retrievalEvent pull the drop out of the death
		// loot and hold it until respawn, so a new keep-through-death item must be added here.
		// Every entry in shouldProtect also appears in this list.
		if (item.m_41720_() == HeavenBlockModItems.COMBAT_CANE.get() || item.m_41720_() == HeavenBlockModItems.FLAWLESS_AJA.get()
						|| item.m_41720_() == HeavenBlockModItems.STONE_MASK.get()
						|| item.m_41720_() == HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()
						|| item.m_41720_() == HeavenBlockModItems.CREATIVE_SPINNING_HEBIUM.get()
						|| item.m_41720_() == HeavenBlockModItems.CREATIVE_STONE_MASK.get()
						|| item.m_41720_() == HeavenBlockModItems.CREATIVE_STONE_MASK_WITH_REDSTONE_OF_AJA.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_AXE.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_AXE.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_PICKAXE.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_SHOVEL.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_SHOVEL.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_HOE.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_HOE.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_SWORD.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_BOW.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BALL.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_PAXEL.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_HELMET.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_CHESTPLATE.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_LEGGINGS.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BOOTS.get() || item.m_41720_() == HeavenBlockModItems.DUPLICATOR.get()
						|| item.m_41720_() == HeavenBlockModItems.OBA_HEBIUM_RING.get()
						|| item.m_41720_() == HeavenBlockModItems.RING_POWER_SOURCE.get()
						|| item.m_41720_() == HeavenBlockModItems.SPINNING_HEBIUM.get()
						|| item.m_41720_() == HeavenBlockModItems.ARMOR_TROPHY.get()
						|| item.m_41720_() == HeavenBlockModItems.SWORD_TROPHY.get()
						|| item.m_41720_() == HeavenBlockModItems.TOOL_BOSS_SOUL_CORE.get()
						|| item.m_41720_() == HeavenBlockModItems.DIAVOLO_SOUL_CORE.get()
						|| item.m_41720_() == HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING.get()
						|| item.m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.ARTIFICIAL_BEDROCK_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.SUPREME_STICK.get()
						|| item.m_41720_() == HeavenBlockModItems.RAW_HEBIUM_BLOCK.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BLOCK.get()
		) {
			return true;
		} else {
			return false;
		}
	}

	// Items protected from despawning and damage when tossed
	public static boolean shouldProtect(ItemStack item) {
		// Uses the same reference comparison as needToProcess over a narrower list. A true result
		// makes onPlayerDropItem rewrite the tossed entity's Health and Age tags.
		if (item.m_41720_() == HeavenBlockModItems.FLAWLESS_AJA.get()
						|| item.m_41720_() == HeavenBlockModItems.STONE_MASK.get()
						|| item.m_41720_() == HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_AXE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_PICKAXE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_SHOVEL.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_HOE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_SWORD.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_PAXEL.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_HELMET.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_CHESTPLATE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_LEGGINGS.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BOOTS.get()
						|| item.m_41720_() == HeavenBlockModItems.DUPLICATOR.get()
						|| item.m_41720_() == HeavenBlockModItems.OBA_HEBIUM_RING.get()
						|| item.m_41720_() == HeavenBlockModItems.RING_POWER_SOURCE.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BALL.get()
						|| item.m_41720_() == HeavenBlockModItems.SPINNING_HEBIUM.get()
						|| item.m_41720_() == HeavenBlockModItems.ARMOR_TROPHY.get()
						|| item.m_41720_() == HeavenBlockModItems.SWORD_TROPHY.get()
						|| item.m_41720_() == HeavenBlockModItems.TOOL_BOSS_SOUL_CORE.get()
						|| item.m_41720_() == HeavenBlockModItems.DIAVOLO_SOUL_CORE.get()
						|| item.m_41720_() == HeavenBlockModItems.ARTIFICIAL_BEDROCK_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.SUPREME_STICK.get()
						|| item.m_41720_() == HeavenBlockModItems.RAW_HEBIUM_BLOCK.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_INGOT.get()
						|| item.m_41720_() == HeavenBlockModItems.HEBIUM_BLOCK.get()
		) {
			return true;
		} else {
			return false;
		}
	}

	private static final String[] theUnrelatedString = new String[] {
			"Author: Example Author (AKA ExampleAlias, ExampleUser)",
			"CurseForge Profile: https://profile.example/members/example_user",
			"Minecraft Account UUID (in 2024): 00000000-0000-0000-0000-000000000000",
			"YouTube Channel: videos.example/@ExampleUser || videos.example/channel/EXAMPLE_CHANNEL_ID" ,
			"Software used: MCreator (for element creation), Eclipse 2023.6 (for IDE)"
	};

	/**
	 * Attributes whose bounds init rewrites at setup. Entries that are not a RangedAttribute are
	 * passed over by the instanceof check, except Attributes.f_22276_, which is cast without a
	 * check.
	 */
	public static final Attribute[] ATTRIBUTES = new Attribute[] {
			Attributes.f_22276_, Attributes.f_22277_, Attributes.f_22278_,
			Attributes.f_22279_, Attributes.f_22280_, Attributes.f_22281_, Attributes.f_22283_,
			Attributes.f_22284_, Attributes.f_22285_, Attributes.f_22286_, Attributes.f_22280_,
			Attributes.f_22288_, Attributes.f_22287_
	};

	/**
	 * Runs once at common setup at the highest priority, so the bound changes land before
	 * lower-priority setup listeners. It then subscribes the instance handlers from this file and
	 * from the item, entity and block classes to the Forge game bus.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void init(FMLCommonSetupEvent event) {
		MinecraftForge.EVENT_BUS.start();
		// Widen attribute bounds; max health stays non-negative
		for (Attribute attribute : ATTRIBUTES) {
			// Attributes.f_22276_ gets 0.0 and 65536 in f_22307_ and f_22308_. Every other
			// RangedAttribute gets -Long.MAX_VALUE and Long.MAX_VALUE, which widen to doubles near
			// plus or minus 9.22e18. The cast in the first branch requires f_22276_ to be a
			// RangedAttribute, or setup throws ClassCastException.
			if (attribute == Attributes.f_22276_) {
				((RangedAttribute) attribute).f_22307_ = 0.0;
				((RangedAttribute) attribute).f_22308_ = 65536;
			} else if (attribute instanceof RangedAttribute) {
				((RangedAttribute) attribute).f_22307_ = -Long.MAX_VALUE;
				((RangedAttribute) attribute).f_22308_ = Long.MAX_VALUE;
			}
		}
		// Each register call subscribes the non-static @SubscribeEvent methods of that instance.
		// The instance methods of MobEvents and JoJoReferencedEvents receive events only through
		// these registrations, not through their class annotations.
		MinecraftForge.EVENT_BUS.register(new MobEvents());
		MinecraftForge.EVENT_BUS.register(new JoJoReferencedEvents());
		MinecraftForge.EVENT_BUS.register(new MetalizedSkeletalArmorItem.skeletalAbilityHandler());
		MinecraftForge.EVENT_BUS.register(new WitherizedDiamondArmorItem.witherizedAbilityHandler());
		MinecraftForge.EVENT_BUS.register(new HebiumItem.abilityHandler());
		MinecraftForge.EVENT_BUS.register(new HebiumSwordItem.SwordUtils());
		MinecraftForge.EVENT_BUS.register(new HebiumPaxelItem.PaxelUtils());
		MinecraftForge.EVENT_BUS.register(new ObaHebiumRingItem.ObaHebun());
		MinecraftForge.EVENT_BUS.register(new ArmorGuardianEntity.ArmorGuardianEventHandler());
		MinecraftForge.EVENT_BUS.register(new SwordGuardianEntity.SwordGuardianEventHandler());
		MinecraftForge.EVENT_BUS.register(new ToolBossEntity.ToolBossEventHandler());
		MinecraftForge.EVENT_BUS.register(new BattleBossEntity.BattleBossEventHandler());
		MinecraftForge.EVENT_BUS.register(new SoDenseCoalBlock.HeavenBlockModFuels());
		MinecraftForge.EVENT_BUS.register(new MetalizedSkeletalBowItem.skeletalBowAbilityHandler());
		MinecraftForge.EVENT_BUS.register(new WitherizedDiamondBowItem.witherizedBowAbilityHandler());
	}

	@Mod.EventBusSubscriber
	public static class ForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
			ModHelper.addCustomItemProperties();
		}
	}

	@Mod.EventBusSubscriber(modid = "heaven_block", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientModEvents {
		/**
		 * Dist.CLIENT limits this subscriber to the physical client, so a dedicated server never
		 * runs this setup call.
		 */
		@SubscribeEvent
		public static void onClientSetup(FMLClientSetupEvent event) {
			ModHelper.addCustomItemProperties();
		}
	}

	@Mod.EventBusSubscriber
	public static class MobEvents {

		// Kept items by player, until that player respawns
		public static Map<String, List<ItemStack>> drops = Maps.newHashMap();

		/**
		 * Runs at HIGH priority, so kept stacks leave the drop list before normal-priority drop
		 * listeners see it. Matching entities are collected first and removed after the loop,
		 * because removing from the collection while iterating it would throw
		 * ConcurrentModificationException. Kept stacks accumulate in drops under the player's key
		 * until itemTransferEvent drains them, and a second death before a clone appends to the
		 * same list.
		 */
		@SubscribeEvent(priority = EventPriority.HIGH)
		public static void retrievalEvent(LivingDropsEvent event) {
			if (event.getEntity() instanceof Player player) {
				Collection<ItemEntity> eventDrops = event.getDrops();
				List<ItemEntity> retainedDrops = Lists.newArrayList();
				for (ItemEntity eventDrop : eventDrops) {
					ItemStack item = eventDrop.m_32055_();
					if (needToProcess(item)) {
						retainedDrops.add(eventDrop);
						// computeIfAbsent creates the list on the first kept stack for this
						// player, so players who keep nothing never get an entry.
						drops.computeIfAbsent(HebiumItem.abilityHandler.playerKey(player), key -> Lists.newArrayList()).add(eventDrop.m_32055_());
					}
				}
				retainedDrops.forEach(dropItem -> eventDrops.remove(dropItem));
			}
		}

		/**
		 * On a death clone, removes the player's entry from drops and passes each stored stack to
		 * the new Inventory through m_36054_. Because the entry is removed, each stack is handed
		 * back once. Both sides build the key with HebiumItem.abilityHandler.playerKey, so put and
		 * remove agree. Clones that are not deaths leave the entry in place for the next death
		 * clone.
		 */
		@SubscribeEvent
		public static void itemTransferEvent(PlayerEvent.Clone event) {
			if (event.isWasDeath()) {
				Inventory inv = event.getEntity().m_150109_();
				List<ItemStack> kept = drops.remove(HebiumItem.abilityHandler.playerKey(event.getEntity()));
				// A null result means nothing was kept under this key.
				if (kept == null)
					return;
				for (ItemStack item : kept) {
					inv.m_36054_(item);
				}
			}
		}

		@SubscribeEvent
		public void joinWorld(EntityJoinLevelEvent event) {
			// Restarts the Forge game bus each time a Player joins a level; other entity joins do
			// nothing.
			if (event.getEntity() instanceof Player) {
				MinecraftForge.EVENT_BUS.start();
			}
		}

		@SubscribeEvent
		public void onPlayerDeath(LivingDeathEvent event) {
			if (!(event.getEntity() instanceof Player))
				return;
			if (event.getEntity()instanceof Player player) {
				String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
				// Only players without ultimate armor, and not protected by a ring, reach the boss
				// logic. Ring protection needs both membership in getPlayersActivatedRing and
				// ringOn. When the death's m_7639_ is a BattleBossEntity, the boss's m_21223_
				// value is raised through m_21153_ by an amount set by difficulty.
				if (!HebiumItem.abilityHandler.isInUltimateArmor(player)
						&& (!ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key)
								|| !ObaHebiumRingItem.ObaHebun.ringOn(player))) {
					if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
						// HARD adds 500 whatever m_6162_ returns, while NORMAL adds 100 and EASY
						// adds 50 only when m_6162_ is false. EASY also needs the boss above half
						// its m_21233_ and the level's m_46461_ false: with m_21233_ 1000, a value
						// of 600 passes (600 > 500) but 500 does not.
						if (player.m_9236_().m_46791_() == Difficulty.HARD)
							boss.m_21153_(boss.m_21223_() + 500);
						if (player.m_9236_().m_46791_() == Difficulty.NORMAL && !boss.m_6162_()) {
							boss.m_21153_(boss.m_21223_() + 100);
						}
						if (player.m_9236_().m_46791_() == Difficulty.EASY && !boss.m_6162_()
								&& boss.m_21223_() > boss.m_21233_() / 2 && !boss.m_9236_().m_46461_()) {
							boss.m_21153_(boss.m_21223_() + 50);
						}
					}
				}
			}
		}

		/**
		 * Handles only non-player entities hurt by a source whose m_7639_ is a BattleBossEntity.
		 * On HARD with m_6162_ false the victim's m_21223_ is set to 0. In every such case
		 * m_21219_ runs, f_19802_ is zeroed and effect f_19615_ is applied for 200 ticks at
		 * amplifier 2, with ambient and visible both false.
		 */
		@SubscribeEvent
		public void onEntityGetHurt1(LivingHurtEvent event) {
			if (event.getEntity() instanceof Player)
				return;
			if (event.getEntity() instanceof LivingEntity) {
				if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
					LivingEntity entity = event.getEntity();
					if (entity.m_9236_().m_46791_() == Difficulty.HARD && !boss.m_6162_())
						entity.m_21153_(0);
					event.getEntity().m_21219_();
					event.getEntity().f_19802_ = 0;
					event.getEntity()
							.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2, false, false));
				}
			}
		}

		/**
		 * Unlike onEntityGetHurt1 this has no player filter, so players are scaled too. The boss
		 * multiplier runs first and the HARD rules can replace it: 10 damage from a boss whose
		 * damageSkipper is 915 becomes 16.2, and on HARD becomes Float.POSITIVE_INFINITY. A
		 * ToolBossEntity source on HARD doubles whatever amount is current.
		 */
		@SubscribeEvent
		public void onEntityGetHurt2(LivingHurtEvent event) {
			LivingEntity entity = event.getEntity();
			if (event.getSource().m_7639_() instanceof BattleBossEntity boss
					&& boss.getPersistentData().m_128454_("damageSkipper") >= 915) {
				event.setAmount(event.getAmount() * 1.62f);
			}
			if (entity.m_9236_().m_46791_() == Difficulty.HARD) {
				if (event.getSource().m_7639_() instanceof BattleBossEntity)
					event.setAmount(Float.POSITIVE_INFINITY);
				if (event.getSource().m_7639_() instanceof ToolBossEntity)
					event.setAmount(event.getAmount() * 2f);
			}
		}

		/**
		 * For non-player targets of a BattleBossEntity, the attack event applies extra steps
		 * before the normal hit: m_7911_(0), m_21219_, 50 taken off m_21223_ on any difficulty but
		 * EASY, and a separate 200-point hit from the level's m_269111_().m_287172_() source.
		 */
		@SubscribeEvent
		public void onLivingAttacked(LivingAttackEvent event) {
			if (event.getEntity() instanceof Player)
				return;
			if (event.getEntity() instanceof LivingEntity) {
				if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
					LivingEntity entity = event.getEntity();
					entity.m_7911_(0);
					entity.m_21219_();
					if (entity.m_9236_().m_46791_() != Difficulty.EASY)
						entity.m_21153_(entity.m_21223_() - 50);
					event.getEntity()
							.m_6469_(event.getEntity().m_9236_().m_269111_().m_287172_(), 200);
					// On HARD with m_6162_ false the target also takes an infinite hit, m_6667_
					// and a zeroed value; the effect and f_19802_ reset after this block apply in
					// every boss case.
					if (entity.m_9236_().m_46791_() == Difficulty.HARD && !boss.m_6162_()) {
						entity.m_6469_(entity.m_269291_().m_287172_(), Float.POSITIVE_INFINITY);
						entity.m_6667_(entity.m_269291_().m_287172_());
						entity.m_21153_(0);
						entity.m_7911_(0);
					}
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2, false, false));
					entity.f_19802_ = 0;
				}
			}
		}

		@SubscribeEvent
		public void onPlayerBeingAttacked1(LivingAttackEvent event) {
			if (!(event.getEntity() instanceof Player))
				return;
			if (event.getEntity() instanceof Player player) {
				String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
				// Holding RING_POWER_SOURCE in m_21205_ cancels the attack, but the steps below
				// still run because cancelling does not return. The boss rules use the same
				// ultimate-armor and ring test as onPlayerDeath.
				if (player.m_21205_().m_41720_() == HeavenBlockModItems.RING_POWER_SOURCE.get())
					event.setCanceled(true);
				if (!HebiumItem.abilityHandler.isInUltimateArmor(player)
						&& (!ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key)
								|| !ObaHebiumRingItem.ObaHebun.ringOn(player))) {
					if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
						// First caps the player: a value above 20 is set to 20, and m_22100_ sets
						// 20 on the f_22276_ attribute instance, so the later subtractions start
						// from 20 or less.
						if (player.m_21223_() > 20) {
							player.m_21153_(20);
							player.m_21051_(Attributes.f_22276_).m_22100_(20);
						}
						if (!boss.m_6162_()) {
							player.m_36384_(true);
							player.m_7911_(0);
							event.getEntity().m_21219_();
							if (player.m_9236_().m_46791_() == Difficulty.HARD) {
								player.m_21153_(0);
								player.m_7911_(0);
								event.setCanceled(true);
							}
							// On NORMAL or HARD a player at 20 drops to 8, and one at 10 to -2.
							// While the boss is below half its m_21233_ (m_21223_ * 2 < m_21233_,
							// e.g. 400 * 2 = 800 < 1000) the player loses 2 more.
							if (player.m_9236_().m_46791_() != Difficulty.EASY) {
								player.m_150110_().f_35935_ = false;
								if (player.m_21223_() <= 20)
									player.m_21153_(player.m_21223_() - 12);
								else
									player.m_21153_(8);
							}
							if (boss.m_21223_() * 2 < boss.m_21233_())
								player.m_21153_(player.m_21223_() - 2);
						} else {
							// When m_6162_ is true the penalties are smaller: 1 off on NORMAL or
							// HARD, and 2 more while the boss is below a third of m_21233_ (e.g.
							// 300 * 3 = 900 < 1000). HARD still zeroes the player and cancels.
							if (player.m_9236_().m_46791_() == Difficulty.HARD) {
								player.m_21153_(0);
								player.m_7911_(0);
								event.setCanceled(true);
							}
							if (player.m_9236_().m_46791_() != Difficulty.EASY)
								player.m_21153_(player.m_21223_() - 1);
							if (boss.m_21223_() * 3 < boss.m_21233_())
								player.m_21153_(player.m_21223_() - 2);
						}
					}
				}
			}
		}

		@SubscribeEvent
		public void onPlayerBeingAttacked2(LivingAttackEvent event) {
			// Adds extra hits on top of the normal attack, each from the player's own
			// m_269291_().m_287172_() source: 7 for either guardian, 10 (7 + 3) for a
			// ToolBossEntity, and 2 plus 10 more for a BattleBossEntity whose m_6162_ is false.
			// f_19802_ is zeroed before each boss hit.
			if (event.getEntity() instanceof Player player) {
				if (event.getSource().m_7639_() instanceof SwordGuardianEntity
						|| event.getSource().m_7639_() instanceof ArmorGuardianEntity) {
					player.m_6469_(player.m_269291_().m_287172_(), 7);
				}
				if (event.getSource().m_7639_() instanceof ToolBossEntity) {
					if (player.m_9236_().m_46791_() == Difficulty.HARD)
						player.m_21195_(MobEffects.f_19606_);
					player.m_6469_(player.m_269291_().m_287172_(), 7 + 3);
				}
				if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
					if (player.m_9236_().m_46791_() == Difficulty.HARD) {
						player.m_21195_(MobEffects.f_19606_);
						player.m_6469_(player.m_269291_().m_287172_(), Float.POSITIVE_INFINITY);
					}
					player.f_19802_ = 0;
					player.m_6469_(player.m_269291_().m_287172_(), 2f);
					if (!boss.m_6162_()) {
						player.f_19802_ = 0;
						player.m_6469_(player.m_269291_().m_287172_(), 10f);
					}
				}
				// Uses 916 (915 + 1), one above the threshold in onEntityGetHurt2. At exactly 915
				// the damage is multiplied but not cancelled; from 916 on HARD the attack is
				// cancelled and the player zeroed.
				if (event.getSource().m_7639_() instanceof BattleBossEntity boss) {
					if (player.m_9236_().m_46791_() == Difficulty.HARD
							&& boss.getPersistentData().m_128454_("damageSkipper") >= (915 + 1)) {
						event.setCanceled(true);
						player.m_21153_(0);
						player.m_7911_(0);
					}
				}
			}
		}

		@SubscribeEvent
		public void onLivingDrops(LivingDropsEvent event) {
			// Boss and guardian loot, appended through addDrop. Each branch needs the killer (the
			// source's m_7639_) to be a Player and the level's GameRules.f_46135_ to be true; all
			// but the Creeper branch also need isRecentlyHit. Rolls use Math.round(Math.random() *
			// N) <= k, which holds for raw values below k + 0.5, a chance of (k + 0.5) / N.
			if (event.isRecentlyHit() && event.getEntity() instanceof BattleBossEntity) {
				if (event.getSource().m_7639_() instanceof Player
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					if (event.getEntity().m_9236_().m_46791_() != Difficulty.HARD) {
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_SWORD.get()));
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_HELMET.get()));
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_CHESTPLATE.get()));
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_LEGGINGS.get()));
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_BOOTS.get()));
						addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_BALL.get()));
					}
					// A 10.5% chance, since 100 * random must stay below 10.5 to round to 10 or
					// less. The egg roll also runs on HARD, where the Hebium set above is
					// withheld.
					if (Math.round(Math.random() * 100) <= 10) {
						addDrop(event, new ItemStack(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get()));
					}
				}
			}
			if (event.getEntity() instanceof Creeper) {
				if (event.getSource().m_7639_() instanceof Player
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					// A 7.5% chance for the record; the ItemEntity is built inline the same way
					// addDrop builds one.
					if (Math.round(Math.random() * 100) <= 7) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.RECORD_A_DU_ANH_SANG.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
				}
			}
			if (event.isRecentlyHit() && event.getEntity() instanceof ToolBossEntity) {
				if (event.getSource().m_7639_() instanceof Player
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					if (event.getEntity().m_9236_().m_46791_() != Difficulty.HARD) {
						// A 55% chance for SUPREME_STICK, independent of the tool chain. The chain
						// gives the axe 33.5%, then the pickaxe 55% of the remaining 66.5% (about
						// 36.6%), else the shovel (about 29.9%), so exactly one tool drops when
						// not on HARD.
						if (Math.round(Math.random() * 10) <= 5) {
							addDrop(event, new ItemStack(HeavenBlockModItems.SUPREME_STICK.get()));
						}
						if (Math.round(Math.random() * 100) <= 33) {
							addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_AXE.get()));
						} else if (Math.round(Math.random() * 10) <= 5) {
							addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_PICKAXE.get()));
						} else
							addDrop(event, new ItemStack(HeavenBlockModItems.HEBIUM_SHOVEL.get()));
					}
					if (Math.round(Math.random() * 100) <= 10) {
						addDrop(event, new ItemStack(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG.get()));
					}
				}
			}

			if (event.isRecentlyHit() && event.getEntity() instanceof SwordGuardianEntity) {
				if (event.getSource().m_7639_() instanceof Player
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					// A 15% chance for the mask: 10 * random rounds to 0 or 1 only below 1.5.
					if (Math.round(Math.random() * 10) <= 1) {
						addDrop(event, new ItemStack(HeavenBlockModItems.STONE_MASK.get()));
					}
					if (Math.round(Math.random() * 100) <= 10) {
						addDrop(event,
								new ItemStack(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG.get()));
					}
					// All three weapons are built and enchanted before the choice, so the random
					// pick and the dropSword, dropBow and dropPaxel flags share the same stacks.
					// Each listed enchantment goes on through m_41663_ at level 10, and each stack
					// gets the boolean tag maximumOutput.
					ItemStack sword = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get());
					ItemStack bow = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get());
					ItemStack paxel = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get());
					sword.m_41663_(Enchantments.f_44977_, 10);
					sword.m_41663_(Enchantments.f_44982_, 10);
					sword.m_41663_(Enchantments.f_44983_, 10);
					bow.m_41663_(Enchantments.f_44988_, 10);
					bow.m_41663_(Enchantments.f_44952_, 10);
					paxel.m_41663_(Enchantments.f_44984_, 10);
					sword.m_41784_().m_128379_("maximumOutput", true);
					bow.m_41784_().m_128379_("maximumOutput", true);
					paxel.m_41784_().m_128379_("maximumOutput", true);
					// If any of the three flags is set, the random pick is skipped and only the
					// flagged weapons drop, each paired with a second stack. Otherwise the chain
					// picks the sword at 40.5%, the bow at 70.5% of the remaining 59.5% (about
					// 41.9%), or the paxel (about 17.6%).
					if (event.getEntity().getPersistentData().m_128471_("dropSword")
							|| event.getEntity().getPersistentData().m_128471_("dropBow")
							|| event.getEntity().getPersistentData().m_128471_("dropPaxel")) {
					} else if (Math.round(Math.random() * 100) <= 40) {
						addDrop(event, sword);
						addDrop(event, new ItemStack(Items.f_42393_));
					} else if (Math.round(Math.random() * 100) <= 70) {
						addDrop(event, bow);
						addDrop(event, new ItemStack(Items.f_42411_));
					} else {
						addDrop(event, paxel);
						addDrop(event, new ItemStack(VanillaAdditionItems.NETHERITE_PAXEL.get()));
					}
					if (event.getEntity().getPersistentData().m_128471_("dropSword")) {
						addDrop(event, sword);
						addDrop(event, new ItemStack(Items.f_42393_));
					}
					if (event.getEntity().getPersistentData().m_128471_("dropBow")) {
						addDrop(event, bow);
						addDrop(event, new ItemStack(Items.f_42411_));
					}
					if (event.getEntity().getPersistentData().m_128471_("dropPaxel")) {
						addDrop(event, paxel);
						addDrop(event, new ItemStack(VanillaAdditionItems.NETHERITE_PAXEL.get()));
					}
					addDrop(event, new ItemStack(HeavenBlockModItems.SWORD_TROPHY.get()));
				}
			}

			if (event.isRecentlyHit() && event.getEntity() instanceof ArmorGuardianEntity) {
				if (event.getSource().m_7639_() instanceof Player
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					// ARMOR_GIFT, FULL_SET_OF_NETHERITE and ARMOR_TROPHY always drop once this
					// branch is reached; the egg has a 10.5% chance and FLAWLESS_AJA 15%.
					if (Math.round(Math.random() * 100) <= 10) {
						addDrop(event,
								new ItemStack(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get()));
					}
					if (Math.round(Math.random() * 10) <= 1) {
						addDrop(event, new ItemStack((HeavenBlockModItems.FLAWLESS_AJA).get()));
					}
					addDrop(event, new ItemStack(HeavenBlockModItems.ARMOR_GIFT.get()));
					addDrop(event, new ItemStack(HeavenBlockModItems.FULL_SET_OF_NETHERITE.get()));
					addDrop(event, new ItemStack(HeavenBlockModItems.ARMOR_TROPHY.get()));
				}
			}
		}

		private void addDrop(LivingDropsEvent event, ItemStack drop) {
			// Places the new ItemEntity at the dying entity's m_20185_, m_20186_ and m_20189_
			// coordinates, calls m_32060_ and appends it to the event's drop list, where later
			// drop listeners see it as ordinary loot.
			final ItemEntity entityitem = new ItemEntity(event.getEntity().m_9236_(),
					event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), drop);
			entityitem.m_32060_();
			event.getDrops().add(entityitem);
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onPlayerDropItem(ItemTossEvent event) {
			ItemStack item = event.getEntity().m_32055_();
			// For stacks matching shouldProtect, sets m_20331_(true) and saves the entity into a
			// fresh tag with m_7380_. Health is overwritten with 10 and Age with Short.MIN_VALUE
			// (-32768), both as shorts, and the tag is loaded back with m_7378_. Saving first
			// keeps every other field, so the reload changes only those two.
			if (shouldProtect(item)) {
				CompoundTag tag = new CompoundTag();
				event.getEntity().m_20331_(true);
				event.getEntity().m_7380_(tag);
				tag.m_128376_("Health", (short) 10);
				tag.m_128376_("Age", Short.MIN_VALUE);
				event.getEntity().m_7378_(tag);
			}
		}
	}

	@Mod.EventBusSubscriber
	public static class JoJoReferencedEvents {

		@SubscribeEvent
		public static void onPlayerCloned(PlayerEvent.Clone event) {
			// Copies the isVampire, isUltimateLifeForm and isAdvancedGoldenSpinUser flags from the
			// old player's persistent data to the clone and reapplies each state's attribute
			// floors. Each floor is set only when m_22115_ reads below it, so higher values
			// survive. The vampire floors are skipped for ultimate life forms, whose larger floors
			// follow.
			if (event.getOriginal().getPersistentData().m_128471_("isVampire")) {
				event.getEntity().getPersistentData().m_128379_("isVampire", true);
				if (!event.getOriginal().getPersistentData().m_128471_("isUltimateLifeForm")) {
					if (event.getEntity().m_21051_(Attributes.f_22276_).m_22115_() < 30)
						event.getEntity().m_21051_(Attributes.f_22276_).m_22100_(30);
					if (event.getEntity().m_21051_(Attributes.f_22281_).m_22115_() < 10)
						event.getEntity().m_21051_(Attributes.f_22281_).m_22100_(10);
					if (event.getEntity().m_21051_(Attributes.f_22278_).m_22115_() < 0.3)
						event.getEntity().m_21051_(Attributes.f_22278_).m_22100_(0.3);
					if (event.getEntity().m_21051_(Attributes.f_22284_).m_22115_() < 4)
						event.getEntity().m_21051_(Attributes.f_22284_).m_22100_(4);
					if (event.getEntity().m_21051_(Attributes.f_22285_).m_22115_() < 5)
						event.getEntity().m_21051_(Attributes.f_22285_).m_22100_(5);
					// Death clones of vampires who are not ultimate life forms get m_38705_(0) on
					// m_36324_.
					if (event.isWasDeath())
						// isn't dead then it doesn't need to be reset.
						event.getEntity().m_36324_().m_38705_(0);
				}
			}
			if (event.getOriginal().getPersistentData().m_128471_("isUltimateLifeForm")) {
				event.getEntity().getPersistentData().m_128379_("isUltimateLifeForm",
						true);
				if (event.getEntity().m_21051_(Attributes.f_22276_).m_22115_() < 60)
					event.getEntity().m_21051_(Attributes.f_22276_).m_22100_(60);
				if (event.getEntity().m_21051_(Attributes.f_22281_).m_22115_() < 62)
					event.getEntity().m_21051_(Attributes.f_22281_).m_22100_(62);
				if (event.getEntity().m_21051_(Attributes.f_22278_).m_22115_() < 0.62)
					event.getEntity().m_21051_(Attributes.f_22278_).m_22100_(0.62);
				if (event.getEntity().m_21051_(Attributes.f_22284_).m_22115_() < 20)
					event.getEntity().m_21051_(Attributes.f_22284_).m_22100_(20);
				if (event.getEntity().m_21051_(Attributes.f_22285_).m_22115_() < 20)
					event.getEntity().m_21051_(Attributes.f_22285_).m_22100_(20);
				// m_150378_(0.0f) runs on every clone of an ultimate life form. On death
				// m_38705_(20) is set and m_38722_ carries over clamped: an old value of 15 is
				// copied, 25 becomes 20, and anything up to 6 is left as the new player has it.
				event.getEntity().m_36324_().m_150378_(0.0f);
				if (event.isWasDeath()) {
					event.getEntity().m_36324_().m_38705_(20);
					if (event.getOriginal().m_36324_().m_38722_() > 6f &&
							event.getOriginal().m_36324_().m_38722_() < 20f)
						event.getEntity().m_36324_().m_38717_(event.getOriginal().m_36324_()
								.m_38722_());
					if (event.getOriginal().m_36324_().m_38722_() >= 20f)
						event.getEntity().m_36324_().m_38717_(20f);
				} // isn't dead then it doesn't need to be reset.
			}
			// Spin users get floors of 24 on f_22276_ and 3 on f_22281_; the flag is copied even
			// if the player also holds the other states.
			if (event.getOriginal().getPersistentData().m_128471_("isAdvancedGoldenSpinUser")) {
				event.getEntity().getPersistentData().m_128379_("isAdvancedGoldenSpinUser",
						true);
				if (event.getEntity().m_21051_(Attributes.f_22276_).m_22115_() < 24)
					event.getEntity().m_21051_(Attributes.f_22276_).m_22100_(24);
				if (event.getEntity().m_21051_(Attributes.f_22281_).m_22115_() < 3)
					event.getEntity().m_21051_(Attributes.f_22281_).m_22100_(3);
			}
		}

		/**
		 * @param player the player to check
		 * @return whether the player is exposed to burning daylight
		 */
		public static boolean shouldBurn(Player player) {
			// All four checks must pass to return true: the level's m_46461_, m_213856_ of at
			// least 0.5, m_45527_ true at a BlockPos, and slot 3 from m_36052_ reporting m_41619_.
			// The BlockPos takes m_20183_'s x and z and its y plus m_20192_ truncated to int, so a
			// y of 64 with 1.62 gives 65. The first failing check returns false.
			if (!player.m_9236_().m_46461_()) {
				return false;
			}
			if (player.m_213856_() < 0.5) {
				return false;
			}
			if (!player.m_9236_().m_45527_(
					new BlockPos(player.m_20183_().m_123341_(),
							(int) (player.m_20183_().m_123342_() + player.m_20192_()),
							player.m_20183_().m_123343_()))) {
				return false;
			}
			if (!player.m_150109_().m_36052_(3).m_41619_()) {
				return false;
			}
			return true;
		}

		public static boolean playerVampires(Player player) {
			return player.getPersistentData().m_128471_("isVampire");
		}

		public static boolean playerUltimateLifeForms(Player player) {
			return player.getPersistentData().m_128471_("isUltimateLifeForm");
		}

		public static boolean playerSpinUsers(Player player) {
			return player.getPersistentData().m_128471_("isAdvancedGoldenSpinUser");
		}

		/**
		 * @param p - player
		 * @return player's individual key
		 */
		public static String playerKey(Player p) {
			// Joins getName() of m_36316_ with the level's m_5776_ flag, so one name yields two
			// keys, such as Alex:false and Alex:true, one for each value of that flag.
			return p.m_36316_().getName() + ":" + p.m_9236_().m_5776_();
		}

		@SubscribeEvent
		public void onMobUpdate(LivingEvent.LivingTickEvent event) {
			// Skips when m_5776_ is true or the phase is null. Players and BattleBossEntity are
			// also excluded.
			if (event.getEntity().m_9236_().m_5776_() || event.getPhase() == null)
				return;

			if (event.getEntity() instanceof BattleBossEntity || event.getEntity() instanceof Player)
				return;

			if (event.getEntity() instanceof LivingEntity) {
				LivingEntity entity = event.getEntity();

				// Each tick an entity carries inSpinDamage, this clears m_20331_, applies 5-tick
				// effects f_19597_ at amplifier 2 and f_19610_ at 0, deals 25 from the level's
				// m_269111_().m_287172_() with f_19802_ zeroed before and after, then calls
				// m_6862_(false) and m_6001_(0, -69, 0). This file never clears the flag, so the
				// damage repeats every tick while it stays set.
				if (entity.getPersistentData().m_128471_("inSpinDamage")) {
					entity.m_20331_(false);
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 2, false, false));
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 5, 0, false, false));
					entity.f_19802_ = 0;
					entity.m_6469_(entity.m_9236_().m_269111_().m_287172_(), 25);
					entity.m_6862_(false);
					entity.f_19802_ = 0;
					entity.m_6001_(0, -69, 0);
				}
			}
		}

		@SubscribeEvent
		public void onLivingTick(LivingEvent.LivingTickEvent event) {
			if (event.getEntity() instanceof LivingEntity) {
				LivingEntity entity = event.getEntity();
				// A NaN m_21223_ is reset to 0; a NaN m_21233_ sets the f_22276_ attribute through
				// m_22100_ to that attribute's m_22082_ value.
				if(entity.m_21223_() == Float.NaN || Float.isNaN(entity.m_21223_())) {
					entity.m_21153_(0);
				}
				if(entity.m_21233_() == Float.NaN || Float.isNaN(entity.m_21233_())) {
					entity.m_21051_(Attributes.f_22276_).m_22100_(Attributes.f_22276_.m_22082_());
				}
				// When m_20186_ is below -269.00, entities take 2 per tick on NORMAL and 4 on HARD
				// from m_269111_().m_269341_(), and nothing on EASY or PEACEFUL; f_19802_ is
				// zeroed before each hit.
				if (entity.m_20186_() < -269.00) {
					if (entity.m_9236_().m_46791_() == Difficulty.NORMAL) {
						entity.f_19802_ = 0;
						entity.m_6469_(entity.m_9236_().m_269111_().m_269341_(), 2);
					}
					if (entity.m_9236_().m_46791_() == Difficulty.HARD) {
						entity.f_19802_ = 0;
						entity.m_6469_(entity.m_9236_().m_269111_().m_269341_(), 4);
					}
				}
			}
		}

		/**
		 * Only ever grants harvestability and never denies it. It runs at HIGHEST priority, so
		 * lower-priority listeners see the granted value and can still change it.
		 * RING_POWER_SOURCE grants every block, and each Hebium tool grants its own tag.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void changeHarvestability(PlayerEvent.HarvestCheck event) {
			Player player = event.getEntity();
			ItemStack stack = player.m_21205_();
			Item item = stack.m_41720_();
			BlockState state = event.getTargetBlock();
			if (item == HeavenBlockModItems.RING_POWER_SOURCE.get())
				event.setCanHarvest(true);
			if (item == HeavenBlockModItems.HEBIUM_AXE.get() && state.m_204336_(BlockTags.f_144280_)) {
				event.setCanHarvest(true);
			}
			if (item == HeavenBlockModItems.HEBIUM_SHOVEL.get() && state.m_204336_(BlockTags.f_144283_)) {
				event.setCanHarvest(true);
			}
			if (item == HeavenBlockModItems.HEBIUM_HOE.get() && state.m_204336_(BlockTags.f_144281_)) {
				event.setCanHarvest(true);
			}
			// The pickaxe accepts tag f_144282_, block f_220863_, or any block outside all four
			// tags f_144281_, f_144280_, f_144283_ and f_278398_. A block tagged only f_144280_ is
			// therefore left to the axe rule.
			if (item == HeavenBlockModItems.HEBIUM_PICKAXE.get()
					&& (state.m_204336_(BlockTags.f_144282_)
							|| state.m_60713_(Blocks.f_220863_) || (!state.m_204336_(BlockTags.f_144281_)
							&& !state.m_204336_(BlockTags.f_144280_) && !state.m_204336_(BlockTags.f_144283_)
							&& !state.m_204336_(BlockTags.f_278398_)
					))) {
				event.setCanHarvest(true);
			}
			// Paxels can harvest any block
			if (item == HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()
					|| item == HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get()
					|| item == HeavenBlockModItems.HEBIUM_PAXEL.get()) {
				event.setCanHarvest(true);
			}

		}

		/**
		 * Sets Float.POSITIVE_INFINITY on the same matches as changeHarvestability, except that
		 * the pickaxe also matches block f_50273_ and paxels are not included. The HEBIUM_BLOCK
		 * check comes last, so a speed of 0 wins for that block even when the held item matched an
		 * earlier rule.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void changeHarvestSpeed(PlayerEvent.BreakSpeed event) {
			Player player = event.getEntity();
			ItemStack stack = player.m_21205_();
			Item item = stack.m_41720_();
			BlockState state = event.getState();
			if (item == HeavenBlockModItems.RING_POWER_SOURCE.get())
				event.setNewSpeed(Float.POSITIVE_INFINITY);
			if (item == HeavenBlockModItems.HEBIUM_AXE.get() && state.m_204336_(BlockTags.f_144280_)) {
				event.setNewSpeed(Float.POSITIVE_INFINITY);
			}
			if (item == HeavenBlockModItems.HEBIUM_PICKAXE.get()
					&& (state.m_204336_(BlockTags.f_144282_)
							|| state.m_60713_(Blocks.f_220863_) || state.m_60713_(Blocks.f_50273_) || (!state.m_204336_(BlockTags.f_144281_)
									&& !state.m_204336_(BlockTags.f_144280_)
									&& !state.m_204336_(BlockTags.f_144283_)
									&& !state.m_204336_(BlockTags.f_278398_)))) {
				event.setNewSpeed(Float.POSITIVE_INFINITY);
			}
			if (item == HeavenBlockModItems.HEBIUM_SHOVEL.get() && state.m_204336_(BlockTags.f_144283_)) {
				event.setNewSpeed(Float.POSITIVE_INFINITY);
			}
			if (item == HeavenBlockModItems.HEBIUM_HOE.get() && state.m_204336_(BlockTags.f_144281_)) {
				event.setNewSpeed(Float.POSITIVE_INFINITY);
			}
			if (state.m_60713_(HeavenBlockModBlocks.HEBIUM_BLOCK.get())) {
				event.setNewSpeed(0);
			}
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onPlayerAbilitiesUpdate(TickEvent.PlayerTickEvent event) {
			Player player = event.player;
			// At the END phase of each player tick, applies the three persistent-data states.
			// Ultimate life form rules apply first, vampire rules only without them, spin rules
			// only with neither. Each set flag still adds 1 to idleTicks, so a vampire who is also
			// a spin user gains 2 per tick and passes 300 after 151 ticks. onEntityHurt and
			// onPlayerHurt reset idleTicks, and ticksSinceCombat grows only while recentlyHit is
			// true.
			if (event.player instanceof Player && event.phase == TickEvent.Phase.END) {
				boolean dio = playerVampires(player);
				boolean kars = playerUltimateLifeForms(player);
				boolean gyro = playerSpinUsers(player);
				// For ultimate life forms, f_35938_ and f_35936_ of m_150110_ are set true and the
				// floors reapplied every tick. The 5-tick effects are refreshed each tick, so they
				// lapse within five ticks once the flag is gone. ticksSinceCombat above 200 gives
				// f_19605_ at amplifier 1 for 150 ticks; idleTicks above 200 gives amplifier 0 for
				// 200.
				if (kars) {
					player.m_150110_().f_35938_ = true;
					player.m_150110_().f_35936_ = true;
					player.getPersistentData().m_128356_("idleTicks",
							player.getPersistentData().m_128454_("idleTicks") + 1);
					if (player.getPersistentData().m_128471_("recentlyHit")) {
						player.getPersistentData().m_128356_("ticksSinceCombat",
								player.getPersistentData().m_128454_("ticksSinceCombat") + 1);
					}
					if (player.m_21051_(Attributes.f_22276_).m_22115_() < 60)
						player.m_21051_(Attributes.f_22276_).m_22100_(60);
					if (player.m_21051_(Attributes.f_22281_).m_22115_() < 62)
						player.m_21051_(Attributes.f_22281_).m_22100_(62);
					if (player.m_21051_(Attributes.f_22278_).m_22115_() < 0.62)
						player.m_21051_(Attributes.f_22278_).m_22100_(0.62);
					if (player.m_21051_(Attributes.f_22284_).m_22115_() < 20)
						player.m_21051_(Attributes.f_22284_).m_22100_(20);
					if (player.m_21051_(Attributes.f_22285_).m_22115_() < 20)
						player.m_21051_(Attributes.f_22285_).m_22100_(20);
					if (player.getPersistentData().m_128454_("ticksSinceCombat") > 200) {
						player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 150, 1,
								false, false));
					}
					if (player.getPersistentData().m_128454_("idleTicks") > 200) {
						player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0,
								false, false));
					}
					player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 3, false, false));
					player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
					player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 5, 1, false, false));
					player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 5, 2,
							false, false));
					player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));

					player.m_252836_();
					player.m_20301_(300);
					// f_19601_ is applied for one tick whenever f_19797_ is a multiple of 10.
					if (player.f_19797_ % 10 == 0)
						player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0, false, false));
				}
				if (dio) {
					player.getPersistentData().m_128356_("idleTicks",
							player.getPersistentData().m_128454_("idleTicks") + 1);
					// Vampires without the ultimate state get f_19612_ for 200 ticks at amplifier
					// 27 each tick, with the constructor's default ambient and visible settings.
					// When shouldBurn is true the listed effects are stripped and, if m_5776_ is
					// false, m_7311_(160) is called.
					if (!kars) {
						player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 27));
						if (shouldBurn(player)) {
							player.m_21195_(MobEffects.f_19605_);
							player.m_21195_(MobEffects.f_19598_);
							player.m_21195_(MobEffects.f_19611_);
							player.m_21195_(MobEffects.f_19606_);
							player.m_21195_(MobEffects.f_19603_);
							if (!player.m_9236_().m_5776_())
								player.m_7311_(160);
						}
						// When not burning and m_38702_ of m_36324_ is 7 or more, the vampire
						// floors and buffs apply. Below 7 the buffs are removed and f_22276_,
						// f_22281_, f_22284_ and f_22285_ are capped at 20, 2, 0 and 0.
						if (!shouldBurn(player)) {
							if (player.m_36324_().m_38702_() >= 7) {
								if (player.m_21051_(Attributes.f_22276_).m_22115_() < 30)
									player.m_21051_(Attributes.f_22276_).m_22100_(30);
								if (player.m_21051_(Attributes.f_22281_).m_22115_() < 10)
									player.m_21051_(Attributes.f_22281_).m_22100_(10);
								if (player.m_21051_(Attributes.f_22278_).m_22115_() < 0.3)
									player.m_21051_(Attributes.f_22278_).m_22100_(0.3);
								if (player.m_21051_(Attributes.f_22284_).m_22115_() < 4)
									player.m_21051_(Attributes.f_22284_).m_22100_(4);
								if (player.m_21051_(Attributes.f_22285_).m_22115_() < 5)
									player.m_21051_(Attributes.f_22285_).m_22100_(5);
								if (player.getPersistentData().m_128454_("idleTicks") > 300) {
									player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200,
											0, false, false));
								}
								player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1,
										false, false));
								player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1,
										false, false));
								player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 5, 0,
										false, false));
								player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 200, 1,
										false, false));
								player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0,
										false, false));

							} else {
								player.m_21195_(MobEffects.f_19605_);
								player.m_21195_(MobEffects.f_19598_);
								player.m_21195_(MobEffects.f_19611_);
								player.m_21195_(MobEffects.f_19606_);
								player.m_21195_(MobEffects.f_19603_);
								player.m_21195_(MobEffects.f_19596_);
								if (player.m_21051_(Attributes.f_22276_).m_22115_() > 20)
									player.m_21051_(Attributes.f_22276_).m_22100_(20);
								if (player.m_21051_(Attributes.f_22281_).m_22115_() > 2)
									player.m_21051_(Attributes.f_22281_).m_22100_(2);
								if (player.m_21051_(Attributes.f_22284_).m_22115_() > 0)
									player.m_21051_(Attributes.f_22284_).m_22100_(0);
								if (player.m_21051_(Attributes.f_22285_).m_22115_() > 0)
									player.m_21051_(Attributes.f_22285_).m_22100_(0);
							}
						}
						// m_20301_(900) runs on every tick where m_20069_ is false.
						if (!player.m_20069_())
							player.m_20301_(900);
					}
				}
				if (gyro) {
					player.getPersistentData().m_128356_("idleTicks",
							player.getPersistentData().m_128454_("idleTicks") + 1);
					// Spin users without the other states get floors of 24 and 3. At m_21223_ 5 or
					// more the short buffs refresh, and f_19605_ is added once idleTicks passes
					// 350; below 5 three effects are removed instead.
					if (!kars && !dio) {
						if (player.m_21051_(Attributes.f_22276_).m_22115_() < 24)
							player.m_21051_(Attributes.f_22276_).m_22100_(24);
						if (player.m_21051_(Attributes.f_22281_).m_22115_() < 3)
							player.m_21051_(Attributes.f_22281_).m_22100_(3);
						if (player.m_21223_() >= 5) {
							if (player.getPersistentData().m_128454_("idleTicks") > 350) {
								player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200,
										0, false, false));
							}
							player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 0, false,
									false));
							player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1,
									false, false));
							player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 5, 1, false,
									false));

						} else {
							player.m_21195_(MobEffects.f_19605_);

							player.m_21195_(MobEffects.f_19598_);

							player.m_21195_(MobEffects.f_19611_);

						}
					}
				}
			}
		}

		@SubscribeEvent
		public void onLivingDrops(LivingDropsEvent event) {
			// The player-killer branches need the source's m_7639_ to be a Player, isRecentlyHit
			// and GameRules.f_46135_. Enemy kills give GACHA_ITEM when Math.random() <= 0.1, about
			// 10%. A Warden is also an Enemy as a vanilla monster, and it rolls separately for
			// GACHA_ITEM (about 30%) and GACHA_COMMON_ITEM (about 10%). Wolves and villagers
			// always yield one BLOOD_DROPLET.
			if (event.getSource().m_7639_() instanceof Player) {
				if (event.isRecentlyHit() && event.getEntity() instanceof Enemy
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					if (Math.random() <= 0.1) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.GACHA_ITEM.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
				}
				if (event.isRecentlyHit() && event.getEntity() instanceof Warden
						&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					if (Math.random() <= 0.3) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.GACHA_ITEM.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
					if (Math.random() <= 0.1) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.GACHA_COMMON_ITEM.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
				}
				if (((event.isRecentlyHit() && event.getEntity() instanceof Wolf)
						|| (event.isRecentlyHit() && event.getEntity() instanceof Villager))
								&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
					ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
							event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
							new ItemStack(HeavenBlockModItems.BLOOD_DROPLET.get(), 1));
					itemEntity.m_32060_();
					event.getDrops().add(itemEntity);
				}
			}
			// Zombie drops need only the game rule, not a player killer or a recent hit. ROKAKAKA
			// has a 35% chance (below 3.5 of 10) and the mask with redstone 0.045% (below 4.5 of
			// 10000). Only when that mask misses are STONE_MASK and FLAWLESS_AJA rolled, each 2.5%
			// and independent. A zombie killed by a player can also take the GACHA_ITEM roll,
			// since Zombie is an Enemy.
			if (event.getEntity() instanceof Zombie
					&& (event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
				if (Math.round(Math.random() * 10) <= 3) {
					ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
							event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
							new ItemStack(HeavenBlockModItems.ROKAKAKA.get(), 1));
					itemEntity.m_32060_();
					event.getDrops().add(itemEntity);
				}
				if (Math.round(Math.random() * 10000) <= 4) {
					ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
							event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
							new ItemStack(HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get(), 1));
					itemEntity.m_32060_();
					event.getDrops().add(itemEntity);
				} else {
					if (Math.round(Math.random() * 100) <= 2) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.STONE_MASK.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
					if (Math.round(Math.random() * 100) <= 2) {
						ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(),
								event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
								new ItemStack(HeavenBlockModItems.FLAWLESS_AJA.get(), 1));
						itemEntity.m_32060_();
						event.getDrops().add(itemEntity);
					}
				}
			}
		}

		@SubscribeEvent
		public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
			if (event.getItemStack().m_41619_())
				return;
			Player p = event.getEntity();
			Level world = event.getLevel();
			BlockPos pos = event.getPos();
			BlockState state = world.m_8055_(pos);
			// Second spin stage: with learningSpin already set, holding Items.f_42521_ while
			// m_20142_ is true, a right-click on a block in the minecraft:leaves tag sets
			// amateurSpinUser. This needs slots 3, 2, 1 and 0 from m_36052_ to hold f_42476_,
			// f_42477_, f_42478_ and f_42479_, and m_36063_ to find a Blocks.f_50050_ stack.
			if (p.m_21205_().m_41720_() == Items.f_42521_ && p.m_20142_()
					&& state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:leaves")))) {
				if ((p.getPersistentData().m_128471_("learningSpin"))) {
					if (p.m_150109_().m_36052_(3).m_41720_() == Items.f_42476_
							&& p.m_150109_().m_36052_(2).m_41720_() == Items.f_42477_
							&& p.m_150109_().m_36052_(1).m_41720_() == Items.f_42478_
							&& p.m_150109_().m_36052_(0).m_41720_() == Items.f_42479_
							&& p.m_150109_().m_36063_(new ItemStack(Blocks.f_50050_)))
						p.getPersistentData().m_128379_("amateurSpinUser", true);
				}
			}
		}

		@SubscribeEvent
		public void onRightClick(PlayerInteractEvent.RightClickItem event) {
			if (event.getItemStack().m_41619_())
				return;

			Player p = event.getEntity();
			// Using HEBIUM_BALL costs the user damage by stage, checked from the highest down: 7
			// for averageSpinUser, 19 for amateurSpinUser, 30 for learningSpin, and
			// Integer.MAX_VALUE (about 2.147e9 as a float) with no stage. isAdvancedGoldenSpinUser
			// or ringOn skips the cost.
			if (p.m_21205_().m_41720_() == HeavenBlockModItems.HEBIUM_BALL.get()) {
				if (p.getPersistentData().m_128471_("isAdvancedGoldenSpinUser")
						|| ObaHebiumRingItem.ObaHebun.ringOn(p)) {
				} else {
					if (p.getPersistentData().m_128471_("averageSpinUser")) {
						p.m_6469_(p.m_9236_().m_269111_().m_287172_(), 7);
					} else if (p.getPersistentData().m_128471_("amateurSpinUser")
							&& !p.getPersistentData().m_128471_("averageSpinUser")) {
						p.m_6469_(p.m_9236_().m_269111_().m_287172_(), 19);
					} else if (p.getPersistentData().m_128471_("learningSpin")
							&& !p.getPersistentData().m_128471_("amateurSpinUser")
							&& !p.getPersistentData().m_128471_("averageSpinUser")
					) {
						p.m_6469_(p.m_9236_().m_269111_().m_287172_(), 30);
					} else
						p.m_6469_(p.m_9236_().m_269111_().m_287172_(), Integer.MAX_VALUE);
				}
			}
			// Third stage: averageSpinUser is set if any active effect is f_19596_ with m_19564_
			// above 0; the loop keeps scanning, but one match is enough.
			if (p.m_21205_().m_41720_() == Items.f_42452_) {
				if (p.m_20142_() && p.getPersistentData().m_128471_("amateurSpinUser")) {
					Collection<MobEffectInstance> effects = p.m_21220_();
					for (MobEffectInstance effect : effects) {
						if (effect.m_19544_() == MobEffects.f_19596_ && effect.m_19564_() > 0)
							p.getPersistentData().m_128379_("averageSpinUser", true);
					}
				}
			}
			// First stage: holding Items.f_42521_ with m_20142_ true sets learningSpin, which
			// onRightClickBlock requires before it grants amateurSpinUser.
			if (p.m_21205_().m_41720_() == Items.f_42521_) {
				if (p.m_20142_()) {
					p.getPersistentData().m_128379_("learningSpin", true);
				}

			}
		}

		@SubscribeEvent
		public void onPlayerHurt(LivingHurtEvent event) {
			if (!(event.getEntity() instanceof Player))
				return;
			if (event.getEntity()instanceof Player player) {
				// Any hurt event on a player clears recentlyHit and zeroes idleTicks and
				// ticksSinceCombat, even when RING_POWER_SOURCE cancels the damage first. The
				// thresholds in onPlayerAbilitiesUpdate therefore restart from 0 after every hit
				// taken.
				if (player.m_21205_().m_41720_() == HeavenBlockModItems.RING_POWER_SOURCE.get()) {
					event.setAmount(0);
					event.setCanceled(true);
				}
				player.getPersistentData().m_128379_("recentlyHit", false);
				player.getPersistentData().m_128356_("idleTicks", 0);
				player.getPersistentData().m_128356_("ticksSinceCombat", 0);
			}
		}

		@SubscribeEvent
		public void onEntityHurt(LivingHurtEvent event) {
			if (!(event.getEntity() instanceof LivingEntity))
				return;
			if (event.getEntity()instanceof LivingEntity) {
				LivingEntity entity = event.getEntity();
				// Bare-handed hits feed ultimate life forms and vampires
				if (event.getSource().m_7640_()instanceof Player player) {
					player.getPersistentData().m_128379_("recentlyHit", true);
					Boolean kars = playerUltimateLifeForms(player);
					Boolean dio = playerVampires(player);
					if (player.m_21205_().m_41619_()) {
						// Both states need m_21223_ above 1. Ultimate life forms gain 10 on
						// m_21223_, 7 on m_38702_ and 20 on m_38722_ for any target. Vampires gain
						// 3, 3 and 20 only from Animal or Villager targets but reset idleTicks on
						// any target. A player with both states gets both gains.
						if (kars && player.m_21223_() > 1) {
							player.m_21153_(player.m_21223_() + 10);
							player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 7);
							player.m_36324_()
									.m_38717_(player.m_36324_().m_38722_() + 20);
							player.getPersistentData().m_128356_("idleTicks", 0);
							// idleTicks set 0
						}
						if (dio && player.m_21223_() > 1) {
							if (entity instanceof Animal || entity instanceof Villager) {
								player.m_21153_(player.m_21223_() + 3);
								player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 3);
								player.m_36324_()
										.m_38717_(player.m_36324_().m_38722_() + 20);
								// Player heals if they can extract the blood from animals or humans
							}
							player.getPersistentData().m_128356_("idleTicks", 0);
							// idleTicks set 0
						}
					}
				}
			}
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onPlayerFall(LivingFallEvent event) {
			Entity entity = event.getEntity();
			if (entity instanceof Player) {
				Player player = (Player) event.getEntity();
				Boolean kars = playerUltimateLifeForms(player);
				Boolean dio = playerVampires(player);
				// At HIGHEST priority, cancels falls for vampires and ultimate life forms, zeroes
				// the distance and damage multiplier, and sets f_19789_ to 0f.
				if (kars || dio) {
					event.isCanceled();
					event.setCanceled(true);
					event.setDistance(0);
					event.setDamageMultiplier(0);
					player.f_19789_ = 0f;
				}
			}
		}
	}
}
