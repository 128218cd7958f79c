/*
 * A custom sword whose tier, reach bonus and left-click hit replace much of the plain sword
 * behaviour. The player's left click goes to onLeftClickEntity, which builds one DamageSource and
 * deals several separate hits to the target and, on a strong swing, to entities in the sweep box.
 * Each hit's size comes from the stack's attack modifiers, the player's attack attribute, an
 * active f_19600_ effect and the f_44977_ enchantment level. m_6883_ runs with the stack in an
 * inventory, raising some enchantment levels and deleting a CursePower tag.
 */
package com.teltavel.woh.heaven_block.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

public class MetalizedSkeletalSwordItem extends SwordItem {
	public MetalizedSkeletalSwordItem() {
		// The anonymous Tier supplies fixed numbers through its m_ methods; the 1 and 0f passed
		// after it are SwordItem's damage and speed modifiers.
		super(new Tier() {
			public int m_6609_() {
				return 2048;
			}

			public float m_6624_() {
				return 1f;
			}

			public float m_6631_() {
				return 10f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 25;
			}

			// Any one of these three stacks matches this Ingredient, including the mod's
			// METALIZED_SKELETAL_INGOT.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Blocks.f_50453_), new ItemStack(Items.f_42416_), new ItemStack(HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get()));
			}
		}, 1, 0f, new Item.Properties());
	}

    /**
     * Only the main-hand slot changes: the parent's modifiers are copied into a new builder and an
     * ENTITY_REACH ADDITION of 1.6 is added under f_41375_, so reach rises without losing the
     * parent's entries.
     */
    @Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(f_41375_, "Tool modifier", 1.6, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

    /**
     * Calls m_41622_ with 1 only when the block's m_60800_ value is nonzero and the player fails
     * m_7500_; it returns true in every case, and non-player holders never reach the m_41622_
     * call.
     */
    @Override
	public boolean m_6813_(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity player) {
		if (player instanceof Player realPlayer) {
			if ((state.m_60800_(world, pos) != 0.0f) && !realPlayer.m_7500_())
				stack.m_41622_(1, player, i -> i.m_21190_(InteractionHand.MAIN_HAND));
		}
		return true;
	}

    @Override
	public boolean m_7579_(ItemStack stack, LivingEntity entity, LivingEntity sourceentity) {
		// Only player attackers reach the left-click logic; the result is always true.
		if (sourceentity instanceof Player) {
			super.onLeftClickEntity(stack, (Player) sourceentity, entity);
		}
		return true;
	}

    @Override
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		// The DamageSource is made once from the level's registry, with the player as its entity,
		// and reused for every hit below.
		DamageSource ultimate = new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_), player);
		Multimap<Attribute, AttributeModifier> attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
		Collection<AttributeModifier> damageModifiers = attributes.get(Attributes.f_22281_);
		// The floor is 9.0, raised to the largest absolute amount among the stack's main-hand
		// f_22281_ modifiers. With no modifier above 9 it stays 9.0 and becomes 11.0 after the +2.
		double baseDamage = 9.0;
		for (AttributeModifier attribute : damageModifiers) {
			if (Math.abs(attribute.m_22218_()) > baseDamage)
				baseDamage = Math.abs(attribute.m_22218_());
		}
		baseDamage = baseDamage + 2.0;
		// Before any hit, a living target gets m_7911_(0), f_20916_ = 10 and m_6598_(player).
		if (entity instanceof LivingEntity livingEntity) {
			livingEntity.m_7911_(0.0f);
			livingEntity.f_20916_ = 10;
			livingEntity.m_6598_(player);
		}
		// The argument is four times the stack's f_44981_ level, so level 2 gives 8 and no
		// enchantment gives 0.
		entity.m_20254_(4 * Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack)));
		// The hit sequence runs only while the target's f_19802_ is 10 or less.
		if (entity.f_19802_ - 10 <= 0) {
			// Sweep hits need m_36403_(0.1f) of at least 0.9. They skip the player, the main
			// target, item entities and anything whose m_20280_ distance exceeds 49.0.
			if (player.m_36403_(0.1f) >= 0.9) {
				for (Entity nearby : player.m_9236_().m_45976_(Entity.class, player.m_21205_().getSweepHitBox(player, entity))) {
					if (nearby != player) {
						if (player.m_20280_(nearby) <= 49.0) {
							if (nearby != entity) {
								if (!(nearby instanceof ItemEntity)) {
									if (nearby instanceof LivingEntity otherLiving) {
										otherLiving.m_7911_(0.0f);
										otherLiving.f_20916_ = 10;
										otherLiving.m_6598_(player);
									}
									// Every sweep hit is scaled by this player-wide multiplier
									// before +1 is added. Main-target hits below are not scaled.
									float multiplier = EnchantmentHelper.m_44821_(player);
									if (nearby instanceof Player) {
										// Players take baseDamage plus the player's f_22281_
										// value; others take twice baseDamage. With 11.0 and an
										// attribute of 5, that is (16 × multiplier) + 1 against
										// (27 × multiplier) + 1.
										nearby.m_6469_(ultimate, ((float) (baseDamage + Math.abs(player.m_21051_(Attributes.f_22281_).m_22115_())) * multiplier) + 1);
									} else {
										nearby.m_6469_(ultimate, ((float) ((2f * baseDamage) + Math.abs(player.m_21051_(Attributes.f_22281_).m_22115_())) * multiplier) + 1f);
									}
									if (player.m_21023_(MobEffects.f_19600_)) {
										// Amp / 3 is integer division. For Amp 4, a player takes
										// 1.3 × 4 = 5.2, and others take 1.43 × 9 + 7.75 = 20.62,
										// each scaled and then +1.
										int Amp = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
										if (nearby instanceof Player) {
											nearby.m_6469_(ultimate, ((float) (1.3 * (3 + (Amp / 3))) * multiplier) + 1);
										} else {
											nearby.m_6469_(ultimate, ((float) (1.4300000000000002 * (5 + Amp) + (5 + ((Amp + 1.5) / 2))) * multiplier) + 1);
										}
									}
									int Lvl = Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack));
									// Only stacks carrying f_44977_ get this hit; level 7 gives
									// 0.5 + 3.5 = 4.0 before scaling.
									if (EnchantmentHelper.m_44831_(stack).containsKey(Enchantments.f_44977_)) {
										nearby.m_6469_(ultimate, ((float) (0.5 + 0.5 * Lvl) * multiplier) + 1);
									}
								}
							}
						}
					}
				}
			}
			// The main target's hits use the same formulas without the multiplier. With baseDamage
			// 11 and an attribute of 5, a player takes 17 and anything else 28.
			if (entity instanceof Player) {
				entity.m_6469_(ultimate, (float) (baseDamage + Math.abs(player.m_21051_(Attributes.f_22281_).m_22115_())) + 1);
			} else {
				entity.m_6469_(ultimate, (float) (2 * baseDamage + Math.abs(player.m_21051_(Attributes.f_22281_).m_22115_())) + 1);
			}
			if (player.m_21023_(MobEffects.f_19600_)) {
				int Amp = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
				if (entity instanceof Player) {
					entity.m_6469_(ultimate, (float) (1.3 * (3 + (Amp / 3))) + 1f);
				} else {
					entity.m_6469_(ultimate, (float) (1.4300000000000002 * (5 + Amp) + (5 + ((Amp + 1.5) / 2))) + 1f);
				}
			}
			int Lvl = Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack));
			// When f_44977_ is present, m_5700_ follows its extra hit; otherwise m_5704_ is
			// called.
			if (EnchantmentHelper.m_44831_(stack).containsKey(Enchantments.f_44977_)) {
				entity.m_6469_(ultimate, (float) (0.5 + 0.5 * Lvl) + 1f);
				player.m_5700_(entity);
			} else {
				player.m_5704_(entity);
			}
		}
		// A charged swing on a target that still passes m_6084_ plays three sounds and calls
		// m_36346_; every other case plays one sound at pitch 1.
		if (player.m_36403_(0.1f) >= 0.9 && entity.m_6084_()) {
			player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12317_, player.m_5720_(), 1.2f, 1.0f);
			player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12314_, player.m_5720_(), 1.3793104f, 1.0f);
			player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1.1862069f, 1.0f);
			player.m_36346_();
		} else {
			player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1, 1.0f);
		}
		// Skeletons and strays get f_19802_ zeroed, then a Float.POSITIVE_INFINITY hit. Other mobs
		// only take the hits above.
		if ((entity instanceof Skeleton) || (entity instanceof Stray)) {
			entity.f_19802_ = 0;
			entity.m_6469_(ultimate, Float.POSITIVE_INFINITY);
		}
		// Each left click calls m_41622_ with 1 unless the player passes m_7500_.
		if (!player.m_7500_()) {
			stack.m_41622_(1, player, i -> i.m_21190_(InteractionHand.MAIN_HAND));
		}
		// Returning false keeps Forge from cancelling the normal attack, so it still follows these
		// extra hits.
		return false;
	}

    /**
     * Each check reads one enchantment's level and raises it only inside a narrow band: f_44977_
     * at 5–6 becomes 7, and the other three at 3–4 become 5. Levels outside the band, including
     * absent ones, are left alone.
     */
    @Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		if ((EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) < 7) && (EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) > 4)) {
			stack.m_41663_(Enchantments.f_44977_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44977_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if ((EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) < 5) && (EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) > 2)) {
			stack.m_41663_(Enchantments.f_44983_, 5);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44983_, 5);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if ((EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) < 5) && (EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) > 2)) {
			stack.m_41663_(Enchantments.f_44982_, 5);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44982_, 5);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if ((EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5) && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)) {
			stack.m_41663_(Enchantments.f_44986_, 5);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// A CursePower tag is removed whenever the stack's tag has one; stacks with no tag are
		// skipped.
		if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
			stack.m_41749_("CursePower");
		}
		// This parent call runs on every tick, in addition to the calls inside the checks above.
		super.m_6883_(stack, world, entity, slot, selected);
	}
}
