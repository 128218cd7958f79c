/*
 * Wither-themed diamond armor with four concrete pieces that share one armor material, plus a
 * Forge event handler that gives a full set extra defence, regeneration and a death-nullifying
 * ability. Each piece turns unbreakable and gains extra behaviour when its stack carries the
 * maximumOutput flag, and each piece raises some enchantment levels while it sits in an inventory.
 * The handler keeps per-player state in persistent data: prevHealth is written on each attack and
 * read on death, hRTR counts down a short immunity window set on each hurt, and canceledTheDeath
 * with temporaryDeathBypassCooldown form the cooldown of the death nullify. The handler also reads
 * the isGetRekt flag of the chestplate item, which blocks both death-survival paths in onDeath
 * when it is true.
 */
package com.teltavel.woh.heaven_block.item;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class WitherizedDiamondArmorItem extends ArmorItem {
	/**
	 * Lives on the item object rather than on any stack, so every stack of that item sees the same
	 * value; onDeath reads it from the worn chestplate item, and when it is true both
	 * death-survival paths there are skipped.
	 */
	private boolean getRekt;

	/**
	 * Only read by onDeath, through the item in armor index 2.
	 */
	public boolean isGetRekt(){
		return getRekt;
	}
	/**
	 * Nothing shown here calls this; its effect is only through onDeath reading the chestplate's
	 * flag.
	 */
	public void setGetRekt(boolean choice){
		getRekt = choice;
	}

	/**
	 * Builds a fresh anonymous material per piece, so the four pieces share the same numbers but
	 * not one material object.
	 */
	public WitherizedDiamondArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			// 装备栏索引 0:靴子 1:护腿 2:胸甲 3:头盔
			private int[] damageReductionAmountArray = {3, 6, 8, 3};//{0, 1, 2, 3}->在哪里行使
			// 盔甲耐久系数，耐久为系数*基础耐久常量
			private int[] durabilityMultiplier = {15, 17, 18, 16};
			//基础耐久常量
			private final int BASE_DURABILITY = 573;

			//数值获取接口
			@Override
			public int m_266425_(@NotNull ArmorItem.Type type) {
				// Durability is the per-slot multiplier times 573, indexed as the comment above
				// the arrays gives, for example helmet at index 3 gives 16 * 573 = 9168 and
				// chestplate at index 2 gives 18 * 573 = 10314.
				return this.durabilityMultiplier[type.m_266308_().m_20749_()] * this.BASE_DURABILITY;
			}

			@Override
			public int m_7366_(@NotNull ArmorItem.Type type) {
				// Looks up the same slot index in the damage-reduction array, so boots give 3,
				// leggings 6, chestplate 8 and helmet 3.
				return this.damageReductionAmountArray[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 32;
			}

			@NotNull
			@Override
			public net.minecraft.sounds.SoundEvent m_7344_() {
				// Resolves the sound through the Forge registry by its location; with no namespace
				// given, the location falls in the minecraft namespace.
				return net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither_skeleton.ambient"));
			}

			@NotNull
			@Override
			public Ingredient m_6230_() {
				// Either of the two stacks is accepted by this ingredient: the vanilla item
				// f_42679_ or the mod's witherized diamond ingot.
				return Ingredient.m_43927_(new ItemStack(Items.f_42679_), new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get()));
			}

			@NotNull
			@Override
			public String m_6082_() {
				// Returned as a name string for the material; the texture paths below are
				// hardcoded separately and do not read it.
				return "witherized_diamond";
			}

			@Override
			public float m_6651_() {
				return 5;
			}

			@Override
			public float m_6649_() {
				return 0.1F;
			}
		}, type, properties);
	}

	/**
	 * Helmet piece; the other three pieces repeat its overrides, differing only in armor type, the
	 * enchantment list and texture layer.
	 */
	public static class Helmet extends WitherizedDiamondArmorItem {
		public Helmet() {
			// Every piece is built with the same two property calls and RARE rarity; only the
			// armor type passed differs.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
		}
		//耐久取消函数
		@Override
		public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			// A flagged stack takes no durability loss at all, because 0 is returned before the
			// normal path runs.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return 0;
			return super.damageItem(stack, amount, entity, onBroken);
		}

		@Override
		public boolean isDamageable(ItemStack stack) {
			// Kept consistent with damageItem so a flagged stack reports itself as not damageable
			// as well as taking no loss.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return false;
			return super.isDamageable(stack);
		}
		@Override
		public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
			// With the flag set the answer is true regardless of the wearer; otherwise the
			// inherited answer is used.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.makesPiglinsNeutral(stack, wearer);
		}
		@Override
		public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			// Like the piglin check, the flag forces true; unflagged stacks fall back to the
			// inherited answer.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.isEnderMask(stack, player, endermanEntity);
		}
		//tooltip
		@Override
		public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
			// The inherited tooltip lines come first, so the grey italic maximum-output line is
			// appended after them.
			super.m_7373_(stack, level, list, flag);
			if (stack.m_41784_().m_128471_("maximumOutput"))
				list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
		}
		//附魔强化
		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			// Runs each inventory tick for this stack, before the enchantment checks below.
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.start();
			// Each block raises one enchantment only when its current level is strictly between
			// the bounds: for this one a level of 4, 5 or 6 becomes 7, while 3 or below and 7 or
			// above stay untouched, e.g. level 5 becomes 7 but level 3 is left alone.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			// This enchantment uses wider bounds and a higher target: levels 3 to 9 become 10.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}

			// Levels 3 to 6 of this enchantment become 7, one step lower on the entry bound than
			// the first five.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			// The inherited tick always runs once here, in addition to once inside each branch
			// that fired, so a tick that upgrades two enchantments runs it three times.
			super.m_6883_(stack, world, entity, slot, selected);
		}

		//返回盔甲的贴图 type - overlay 或 null
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Layer 1 is returned for every slot and type argument; only leggings use layer 2.
			return "heaven_block:textures/models/armor/witherized_diamond__layer_1.png";
		}
	}

	/**
	 * Same overrides and enchantment rules as the helmet, with the CHESTPLATE type; its item in
	 * armor index 2 is also what onDeath casts to read isGetRekt.
	 */
	public static class Chestplate extends WitherizedDiamondArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
		}
		@Override
		public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			// Same maximumOutput rule as the helmet: no durability loss when flagged.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return 0;
			return super.damageItem(stack, amount, entity, onBroken);
		}

		@Override
		public boolean isDamageable(ItemStack stack) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return false;
			return super.isDamageable(stack);
		}
		@Override
		public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.makesPiglinsNeutral(stack, wearer);
		}
		@Override
		public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.isEnderMask(stack, player, endermanEntity);
		}

		@Override
		public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
			super.m_7373_(stack, level, list, flag);
			if (stack.m_41784_().m_128471_("maximumOutput"))
				list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			// Same sequence as the helmet: the EVENT_BUS call, then the seven enchantment raises,
			// then the final inherited tick.
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.start();
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}

		//返回盔甲的贴图 type - overlay 或 null
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Chestplate shares layer 1 with helmet and boots.
			return "heaven_block:textures/models/armor/witherized_diamond__layer_1.png";
		}
	}

	/**
	 * Leggings differ from the other pieces by one extra enchantment rule and by using texture
	 * layer 2.
	 */
	public static class Leggings extends WitherizedDiamondArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
		}
		@Override
		public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			// Same maximumOutput rule as the other pieces.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return 0;
			return super.damageItem(stack, amount, entity, onBroken);
		}

		@Override
		public boolean isDamageable(ItemStack stack) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return false;
			return super.isDamageable(stack);
		}
		@Override
		public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.makesPiglinsNeutral(stack, wearer);
		}
		@Override
		public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.isEnderMask(stack, player, endermanEntity);
		}
		@Override
		public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
			super.m_7373_(stack, level, list, flag);
			if (stack.m_41784_().m_128471_("maximumOutput"))
				list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			// Same pattern as the helmet, with one extra enchantment checked in the middle of the
			// list.
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.start();
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			// Leggings-only rule: levels 3 and 4 of this enchantment become 5.
			if (EnchantmentHelper.m_44843_(Enchantments.f_220304_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_220304_, stack) > 2) {
				stack.m_41663_(Enchantments.f_220304_, 5);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_220304_, 5);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}

		//返回盔甲的贴图 type - overlay 或 null
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Only leggings use layer 2; the other three pieces return layer 1.
			return "heaven_block:textures/models/armor/witherized_diamond__layer_2.png";
		}
	}

	/**
	 * Boots use the same overrides and the same seven enchantment rules as the helmet and
	 * chestplate.
	 */
	public static class Boots extends WitherizedDiamondArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
		}

		@Override
		public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			// Same maximumOutput rule as the other pieces.
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return 0;
			return super.damageItem(stack, amount, entity, onBroken);
		}

		@Override
		public boolean isDamageable(ItemStack stack) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return false;
			return super.isDamageable(stack);
		}
		@Override
		public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.makesPiglinsNeutral(stack, wearer);
		}
		@Override
		public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			if (stack.m_41784_().m_128471_("maximumOutput"))
				return true;
			return super.isEnderMask(stack, player, endermanEntity);
		}
		@Override
		public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
			super.m_7373_(stack, level, list, flag);
			if (stack.m_41784_().m_128471_("maximumOutput"))
				list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			// Identical to the helmet's inventory tick sequence.
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.start();
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
				stack.m_41663_(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
				stack.m_41663_(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}

		//返回盔甲的贴图 type - overlay 或 null
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Boots share layer 1 with helmet and chestplate.
			return "heaven_block:textures/models/armor/witherized_diamond__layer_1.png";
		}
	}

	/**
	 * Collects the handlers that implement the full-set abilities; every handler runs at HIGHEST
	 * priority and does nothing unless all four pieces are worn.
	 */
	@Mod.EventBusSubscriber(modid = "heaven_block")
	public static class witherizedAbilityHandler {
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
			Player player = event.getEntity();
			if (isInWitherizedArmor(player))
				player.m_5661_(Component.m_237115_("tip.heaven_block.death_cancellation_reset"), true);
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onAttack(LivingAttackEvent event) {
			// Both checks must pass: the entity must be a player and must wear all four pieces.
			if(event.getEntity() instanceof Player player && isInWitherizedArmor(player)) {
				// A positive hRTR means onGetHurt set the immunity window within the last 19
				// ticks; the whole attack is cancelled while it lasts.
				if(player.getPersistentData().m_128451_("hRTR") > 0){
					event.setCanceled(true);
				}
				// prevHealth is written even when the attack was just cancelled, so it holds the
				// health from the most recent attack attempt, which onDeath compares against.
				setPreHealth(player,player.m_21223_());
			}
		}
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onDeath(LivingDeathEvent event) {
			// The ring check uses the same condition as onGetHurt: wearing it turns off these set
			// abilities.
			if(event.getEntity() instanceof Player player && isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)){
				// Reads armor index 2 and casts its item; the full-set check above ensures that
				// index holds the witherized chestplate.
				WitherizedDiamondArmorItem chestplate = (WitherizedDiamondArmorItem) (player.m_150109_().m_36052_(2).m_41720_());
				//受击前生命值足够高时保留1点生命
				if(!chestplate.isGetRekt() && player.m_21233_() > 15f) {
					// First survival rule, only reached when maximum health is above 15 and
					// isGetRekt is false: with maximum health of 20 or less, a prevHealth above 11
					// leaves the player at 1 health; e.g. max 20, prevHealth 12 survives here,
					// while prevHealth 8 fails this test but still passes the quarter test below,
					// since 8 > 20/4 = 5.
					if (player.m_21233_() <= 20f && player.getPersistentData().m_128457_("prevHealth") > 11f) {
						player.m_21153_(1f);
						event.setCanceled(true);
						return;
					}
					// Below 800 maximum health the threshold is a quarter of it; e.g. max 40 and
					// prevHealth 12 survives because 12 > 10.
					if (player.m_21233_()/4 < 200f ) {
						if(player.getPersistentData().m_128457_("prevHealth") > player.m_21233_()/4) {
							player.m_21153_(1f);
							event.setCanceled(true);
							return;
						}
					}else if (player.getPersistentData().m_128457_("prevHealth") > 200f){
						// From 800 maximum health up the threshold is capped at 200, so prevHealth
						// must exceed 200 to survive.
						player.m_21153_(1f);
						event.setCanceled(true);
						return;
					}
				}
				//死亡抵消，触发后进入冷却
				if(!chestplate.isGetRekt() && !player.getPersistentData().m_128471_("canceledTheDeath")){
					// Reached only when the survival rules above did not return, isGetRekt is
					// false and canceledTheDeath is false, so this path works once per cooldown.
					player.m_5661_(Component.m_237115_("tip.heaven_block.death_nullify_on_cooldown"), true);
					Level world = player.m_9236_();
					if (world instanceof ServerLevel worldServer) {
						// Effects and the sound command only run on the server side, guarded by
						// the ServerLevel check.
						worldServer.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 99, 0.5, 0.5, 0.5, 1);
						worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1");
					}
					// Cancelling keeps the player alive; the lines after it then restore state.
					event.setCanceled(true);
					// Called with 19, the same number used for the hRTR window in onGetHurt.
					ModHelper.setRemainInvulTick(player, 19);
					// An attribute value below 20 is raised to exactly 20; values at 20 or more
					// are left as they are.
					if (player.m_21051_(Attributes.f_22276_).m_22115_() < 20)
						player.m_21051_(Attributes.f_22276_).m_22100_(20D);
					player.m_21219_();
					// Sets health to 35% of the maximum; with maximum 20 that is 7.
					player.m_21153_(player.m_21233_() * 0.35f);
					player.m_7911_(8);
					player.m_252836_();
					// Math.round(random * 100) is below 1 only when random * 100 < 0.5, so this
					// full restore has about a 0.5% chance.
					if(Math.round(Math.random()*100) < 1L){
						event.setCanceled(true);
						player.m_21153_(player.m_21233_());
						player.m_7911_(16);
					}
				}
				// Runs for every full-set death without the ring, whether or not the death was
				// cancelled, so the cooldown in onPlayerUpdate starts even when isGetRekt blocked
				// both paths.
				player.getPersistentData().m_128379_("canceledTheDeath", true);
			}
		}
		//减伤
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onGetHurt(LivingHurtEvent event) {
			//若非玩家，首先跳过
			if (!(event.getEntity() instanceof Player))
				return;
			// The non-player check above already returned, so this pattern match always succeeds;
			// it only binds the player variable.
			if (event.getEntity() instanceof Player player) {
				//盔甲基础减伤
				if ((player.m_150109_().m_36052_(3).m_41720_() == (HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get()))) {
					// Each worn piece multiplies incoming damage by 0.7 on its own, so the pieces
					// stack multiplicatively: two pieces leave 0.49 of the damage.
					event.setAmount(event.getAmount() * 0.7F);
					// A flagged piece adds a further 0.9, making that piece's factor 0.63.
					if (player.m_150109_().m_36052_(3).m_41784_().m_128471_("maximumOutput"))
						event.setAmount(event.getAmount() * 0.9F);
				}
				// Same per-piece rule for the chestplate in armor index 2.
				if ((player.m_150109_().m_36052_(2).m_41720_() == (HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()))) {
					event.setAmount(event.getAmount() * 0.7F);
					if (player.m_150109_().m_36052_(2).m_41784_().m_128471_("maximumOutput"))
						event.setAmount(event.getAmount() * 0.9F);
				}
				// Same per-piece rule for the leggings in armor index 1.
				if ((player.m_150109_().m_36052_(1).m_41720_() == (HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get()))) {
					event.setAmount(event.getAmount() * 0.7F);
					if (player.m_150109_().m_36052_(1).m_41784_().m_128471_("maximumOutput"))
						event.setAmount(event.getAmount() * 0.9F);
				}
				// Same per-piece rule for the boots in armor index 0.
				if ((player.m_150109_().m_36052_(0).m_41720_() == (HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get()))) {
					event.setAmount(event.getAmount() * 0.7F);
					if (player.m_150109_().m_36052_(0).m_41784_().m_128471_("maximumOutput"))
						event.setAmount(event.getAmount() * 0.9F);
				}
				//减伤后二次修正
				if ((isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player))) {
					// The full set without the ring halves what is left; unflagged that gives
					// 0.7^4 * 0.5 ≈ 0.12, so 100 damage becomes about 12.
					event.setAmount(event.getAmount() * 0.5F);
					//盔甲强化方块规则对减伤的影响与处理
					if(isFullPower(player)){
						// With all four flagged the pieces leave 0.63^4 ≈ 0.1575, halved and then
						// times 0.2 gives about 0.0158; e.g. 1000 damage becomes about 15.75.
						event.setAmount(event.getAmount() * 0.2F);
						// After the cap at 1337, values from 100 to below 1000 round down to
						// hundreds and values from 10 up, including 1000 to 1337, round down to
						// tens: 250 becomes 200, 15.75 becomes 10, 1234.5 becomes 1230, and values
						// under 10 stay as they are.
						if(event.getAmount() > 1337F)event.setAmount(1337F);
						else if(event.getAmount() >= 100F && event.getAmount() < 1000F) event.setAmount((int)(event.getAmount()/100)*100);
						else if(event.getAmount() >= 10F) event.setAmount((int)(event.getAmount()/10)*10);
						//闪避
						if(!player.getPersistentData().m_128471_("canceledTheDeath") && Math.round(Math.random()*100) < 15L){
							// Dodge chance is round(random * 100) < 15, true when random * 100 <
							// 14.5, so about 14.5%, and only while the death nullify is not on
							// cooldown.
							event.setAmount(0);
							event.setCanceled(true);
							if (player.m_9236_() instanceof ServerLevel worldServer) {
								worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
								player.m_5661_(Component.m_237115_("tip.heaven_block.damage_reduced"), true);
							}
						}
					}
					//受击后短暂免疫与闪避
					player.getPersistentData().m_128405_("hRTR", 19);
					// hRTR has just been set to 19 for every hit on a full-set player without the
					// ring; this second dodge also needs health at or above 20% of maximum and a
					// damage source other than type f_286979_.
					if(player.m_21223_() >= player.m_21233_() * 0.2 && !event.getSource().m_276093_(DamageTypes.f_286979_)){
						// Same 14.5% roll and cooldown condition as the full-power dodge, so a
						// fully flagged set can roll twice on one hit.
						if(!player.getPersistentData().m_128471_("canceledTheDeath") && Math.round(Math.random() * 100) < 15L){
							event.setAmount(0);
							event.setCanceled(true);
							if (player.m_9236_() instanceof ServerLevel worldServer) {
								worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
							}
							player.m_5661_(Component.m_237115_("tip.heaven_block.damage_reduced"), true);
						}
					}
					// Runs after every hit on a full-set player without the ring, dodged or not.
					ModHelper.setRemainInvulTick(player, 19);
				}
			}
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onPlayerUpdate(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
			// No side check is made here; the cooldown block below reaches the server through
			// requireNonNull.
			Player player = event.player;
			// Only the END phase is handled, so each tick does this work once rather than twice.
			if (event.phase == TickEvent.Phase.END) {
				// Taking off any piece stops the countdowns; hRTR and the cooldown keep their
				// stored values until the full set is worn again.
				if (isInWitherizedArmor(player)) {
					//受击免疫计时递减
					if (player.getPersistentData().m_128451_("hRTR") > 0)
						player.getPersistentData().m_128405_("hRTR", player.getPersistentData().m_128451_("hRTR") - 1);
					//死亡抵消的冷却时间
					if (!player.getPersistentData().m_128471_("canceledTheDeath")) {
						// While the death nullify is ready the cooldown counter is held at 0.
						player.getPersistentData().m_128376_("temporaryDeathBypassCooldown", (short) 0);
					}
					if (player.getPersistentData().m_128471_("canceledTheDeath")) {
						// One step per tick while on cooldown, plus two more when fully flagged;
						// reaching 3600 therefore takes 3600 ticks normally and 1200 ticks at full
						// power.
						player.getPersistentData().m_128376_("temporaryDeathBypassCooldown", (short) (player.getPersistentData().m_128448_("temporaryDeathBypassCooldown") + 1));
						//强化方块对CD的影响
						if(isFullPower(player))
							player.getPersistentData().m_128376_("temporaryDeathBypassCooldown", (short) (player.getPersistentData().m_128448_("temporaryDeathBypassCooldown") + 2));
					}
					// The counter is stored as a short, and 3600 fits well within its range.
					if (player.getPersistentData().m_128448_("temporaryDeathBypassCooldown") >= 60 * 60) {
						// requireNonNull throws if the level has no server, so this branch relies
						// on being reached with a server present.
						Objects.requireNonNull(player.m_9236_().m_7654_()).m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 2");
						player.m_5661_(Component.m_237115_("tip.heaven_block.death_nullify_ready").m_130940_(ChatFormatting.BLUE).m_130940_(ChatFormatting.BOLD), true);
						// Resetting both values makes the death nullify usable again in onDeath
						// and re-enables both dodges in onGetHurt.
						player.getPersistentData().m_128376_("temporaryDeathBypassCooldown", (short) 0);
						player.getPersistentData().m_128379_("canceledTheDeath", false);
					}
					//每秒回血并清除负面效果
					if (player.m_21223_() > 0 && player.f_19797_ % 20 == 0) {
						// Every 20th tick count, and only while health is above 0, one health
						// point is added.
						player.m_21153_(player.m_21223_() + 1);
						// Iterates over a copy of the active effects so that removing effects
						// inside the loop does not change the collection being walked.
						ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
						for (MobEffectInstance potion : effects) {
							// An effect is removed when its m_19486_ check returns false and its
							// category is not NEUTRAL.
							if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL)
								player.m_21195_(potion.m_19544_());
						}
					}
					//每5秒补充饱食度与饱和度
					if (player.f_19797_ % 100 == 0) {
						// Every 100th tick count each of the two food values gains 1 while it is
						// below 20, so each rises by at most 1 per 100 ticks.
						if (player.m_36324_().m_38702_() < 20) player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 1);
						// Same step and cap as the line above, applied to the second food value.
						if (player.m_36324_().m_38722_() < 20) player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 1);
					}
				}
			}
		}

		//设置受攻击前生命值
		public static void setPreHealth(Player player, Float f){
			if(isInWitherizedArmor(player)){
				// Stored only when the full set is worn, so a player outside the set keeps the
				// last value written while they wore it.
				player.getPersistentData().m_128350_("prevHealth", f); // per player, not on the shared armor item
			}
		}

		//判断玩家是否穿满凋零钻石套装
		public static boolean isInWitherizedArmor(Player player){
			// Armor indices map 3 to helmet, 2 to chestplate, 1 to leggings and 0 to boots; all
			// four must match these items, and the order of checks does not change the result.
			return player.m_150109_().m_36052_(3).m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get() &&
					player.m_150109_().m_36052_(2).m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get() &&
					player.m_150109_().m_36052_(1).m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get() &&
					player.m_150109_().m_36052_(0).m_41720_() == HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get();
		}

		//检查盔甲方块是否完全被强化
		public static boolean isFullPower(Player player){
			// Builds on the full-set check, then also requires the maximumOutput flag on all four
			// stacks; a single unflagged piece makes this false.
			return (isInWitherizedArmor(player)
					&& player.m_150109_().m_36052_(3).m_41784_().m_128471_("maximumOutput")
					&& player.m_150109_().m_36052_(2).m_41784_().m_128471_("maximumOutput")
					&& player.m_150109_().m_36052_(1).m_41784_().m_128471_("maximumOutput")
					&& player.m_150109_().m_36052_(0).m_41784_().m_128471_("maximumOutput"));
		}
	}
}
