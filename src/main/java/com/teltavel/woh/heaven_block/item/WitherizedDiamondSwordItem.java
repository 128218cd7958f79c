/*
 * Defines a sword whose maximumOutput stack flag makes it unbreakable, lets it always disable
 * shields and adds a tooltip line. Its Forge left-click hook deals custom damage before the normal
 * attack proceeds. onLeftClickEntity derives one damage figure for players and one for other
 * entities. Both come from the item's attack modifiers, an enchantment level, the player's attack
 * attribute and an active effect. They are applied to the target and, on a charged or
 * maximumOutput swing, to entities in the sweep box, using ModHelper's invulnerability-tick
 * helpers. Each m_6883_ call tops up four enchantments to level 7 and strips a CursePower tag.
 */
package com.teltavel.woh.heaven_block.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondSwordItem extends SwordItem {
	public WitherizedDiamondSwordItem() {
		// The tier returns constants, and its ingredient matches only Items.f_42679_. The trailing
		// 1 and 3f are SwordItem's attack damage and attack speed arguments.
		super(new Tier() {
			public int m_6609_() {
				return 4096;
			}
			public float m_6624_() {
				return 1f;
			}
			public float m_6631_() {
				return 29f;
			}
			@Override
			public int m_6604_() {
				return 1;
			}
			@Override
			public int m_6601_() {
				return 32;
			}
			@NotNull
			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42679_));
			}
		}, 1, 3f, new Properties().m_41486_().m_41497_(Rarity.RARE));
	}
	/**
	 * With maximumOutput set, any hit may disable a shield; otherwise SwordItem decides.
	 */
	@Override
	public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
		if (stack.m_41784_().m_128471_("maximumOutput")) {
			return true;
		}
		return super.canDisableShield(stack, shield, entity, attacker);
	}
	/**
	 * Returning 0 under maximumOutput cancels all wear that Forge routes through this hook,
	 * including the points charged in m_6813_ and onLeftClickEntity.
	 */
	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
		if (stack.m_41784_().m_128471_("maximumOutput")) {
			return 0;
		}
		return super.damageItem(stack, amount, entity, onBroken);
	}
	@Override
	public boolean isDamageable(ItemStack stack) {
		if (stack.m_41784_().m_128471_("maximumOutput")) {
			return false;
		}
		return super.isDamageable(stack);
	}
	/**
	 * Inherited lines are added first. The extra line uses key tip.heaven_block.maximum_output in
	 * gray italic and appears only while the flag is set.
	 */
	@Override
	public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		if (stack.m_41784_().m_128471_("maximumOutput")) {
			list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
		}
	}
	/**
	 * Only the main hand gains an ENTITY_REACH modifier of +2.2 (ADDITION), merged with the
	 * inherited modifiers into a new map. Other slots get the inherited result unchanged.
	 */
	@Override
	@NotNull
	public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot equipmentSlot) {
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(f_41375_, "Tool modifier", 2.2, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}
	@Override
	public float getXpRepairRatio(ItemStack stack) {
		return 100f;
	}
	/**
	 * Charges one point only for a Player, only when the block state's m_60800_ value is nonzero
	 * and only when m_7500_ is false. The callback passes MAIN_HAND to m_21190_. The method always
	 * returns true.
	 */
	@Override
	public boolean m_6813_(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
		if (player instanceof Player humanPlayer) {
			if (state.m_60800_(world, pos) != 0 && !humanPlayer.m_7500_()) stack.m_41622_(1, player, e -> e.m_21190_(InteractionHand.MAIN_HAND));
		}
		return true;
	}
	/**
	 * Calls the inherited onLeftClickEntity, not the override below, so the custom damage path
	 * runs only through Forge's left-click hook.
	 */
	@Override
	public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceentity) {
		if (sourceentity instanceof Player) super.onLeftClickEntity(stack, (Player) sourceentity, entity);
		return true;
	}
	/**
	 * Returning false at the end lets the normal attack proceed after the extra damage dealt here.
	 */
	@Override
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		// Without the flag, a swing costs one point only against a LivingEntity with m_6084_ true
		// whose ModHelper tick count is at least 3. With the flag, 0 is passed to m_41721_
		// instead.
		if (!stack.m_41784_().m_128471_("maximumOutput")) {
			if (!player.m_7500_() && entity.m_6084_() && entity instanceof LivingEntity) {
				if (ModHelper.getTickInInvul(entity) >= 3) stack.m_41622_(1, player, e -> e.m_21190_(InteractionHand.MAIN_HAND));
			}
		} else {
			stack.m_41721_(0);
		}
		// This source of type DamageTypes.f_286979_ is credited to the player and reused for every
		// hit below.
		DamageSource ultimate = new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_), player);
		Multimap<Attribute, AttributeModifier> attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
		Collection<AttributeModifier> damageModifiers = attributes.get(Attributes.f_22281_);
		// Lvl scales the damage bonus and chooses whether m_5700_ or m_5704_ runs.
		int Lvl = Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack));
		float damageScale = EnchantmentHelper.m_44821_(player);
		// playerDamage starts at 29 and is replaced by any larger absolute main-hand modifier for
		// Attributes.f_22281_. A modifier of 30 makes it 30, while one of 20 leaves 29.
		double playerDamage = 29, mobDamage;
		for (AttributeModifier modifier : damageModifiers) {
			if (Math.abs(modifier.m_22218_()) > playerDamage) {
				playerDamage = Math.abs(modifier.m_22218_());
			}
		}
		// With no larger modifier and Lvl 7: 29 + 2 = 31, then 31 + 1 + (1.5 + 3.5) = 37.
		playerDamage += 2;
		if (Lvl > 0) playerDamage = playerDamage + 1.0 + (float) (1.5 + 0.5 * Lvl);
		float baseAttack = (float) Math.abs(player.m_21051_(Attributes.f_22281_).m_22115_());
		// mobDamage is computed before baseAttack joins playerDamage, so only the weapon part is
		// multiplied by 2.236. With 37 and a baseAttack of 1, mobDamage is 83.732 and playerDamage
		// is 38.
		mobDamage = playerDamage * 2.236 + baseAttack;
		playerDamage = playerDamage + baseAttack;
		// At amplifier 0, players gain 1 + 5 + 2.08 × 3.9 = 14.112. Other entities gain 1 + 10 +
		// 2.56 × (6.5 + 5.75) = 42.36.
		if (player.m_21023_(MobEffects.f_19600_)) {
			int Amp = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
			playerDamage = playerDamage + 1.0 + (float) (5.0 + 2.08 * (1.3 * (3 + Amp / 3.0)));
			mobDamage = mobDamage + 1.0 + (float) (10.0 + 2.5600000000000005 * (1.3 * (5 + Amp) + (5 + (Amp + 1.5) / 2.0)));
		}
		if (entity instanceof LivingEntity victim) victim.m_7911_(0F);
		// The value is four times the level of f_44981_, for example 8 at level 2, and 0 when that
		// enchantment is absent.
		entity.m_20254_(4 * Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack)));
		// These flat bonuses come after all scaling. damageScale becomes 1, so sweep hits use the
		// full figures.
		if (stack.m_41784_().m_128471_("maximumOutput")) {
			playerDamage += 1024;
			mobDamage += 2345;
			damageScale = 1f;
		}
		// Feedback runs when the target's tick count is at least 3, or under maximumOutput when
		// its persistent hRTR value is at most 10.
		if (ModHelper.getTickInInvul(entity) >= 3 || (stack.m_41784_().m_128471_("maximumOutput") && entity.getPersistentData().m_128454_("hRTR") - 10 <= 0)) {
			if (entity.m_6084_()) {
				// The push direction comes from the player's yaw in radians (0.017453292 is
				// π/180). A target with m_6084_ true gets the push and three sounds; otherwise two
				// sounds play.
				if (entity instanceof LivingEntity livingEnt) livingEnt.m_147240_(0.4F, Mth.m_14031_(player.m_146908_() * 0.017453292F), -Mth.m_14089_(player.m_146908_() * 0.017453292F));
				player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12317_, player.m_5720_(), 1.2F, 1.0F);
				player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12314_, player.m_5720_(), 1.3793104F, 1.0F);
				player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1.1862069F, 1.0F);
				player.m_36346_();
			} else {
				player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12314_, player.m_5720_(), 1.3793104F, 1.0F);
				player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1, 1.0F);
			}
			if (Lvl > 0) {
				player.m_5700_(entity);
			} else {
				player.m_5704_(entity);
			}
		}
		// Damage lands only when the tick check passes or maximumOutput is set. ModHelper first
		// resets the target's remaining invulnerability ticks to 0.
		if (ModHelper.getTickInInvul(entity) >= 3 || stack.m_41784_().m_128471_("maximumOutput")) {
			ModHelper.setRemainInvulTick(entity, 0);
			// A sweep needs an m_36403_(0.1f) of at least 0.9 or maximumOutput. Candidates come
			// from Forge's sweep box for the main-hand item.
			if (player.m_36403_(0.1f) >= 0.9 || stack.m_41784_().m_128471_("maximumOutput")) {
				for (Entity nearby : player.m_9236_().m_45976_(Entity.class, player.m_21205_().getSweepHitBox(player, entity))) {
					// Skips the player, the main target, items, experience orbs and anything whose
					// m_20280_ from the player exceeds 49.
					if (nearby != player && player.m_20280_(nearby) <= 49 && nearby != entity && !(nearby instanceof ItemEntity) && !(nearby instanceof ExperienceOrb)) {
						if (ModHelper.getTickInInvul(nearby) >= 3) ModHelper.setRemainInvulTick(nearby, 0);
						if (nearby instanceof LivingEntity sweptLiving) {
							sweptLiving.m_147240_(0.4F, Mth.m_14031_(player.m_146908_() * 0.017453292F), -Mth.m_14089_(player.m_146908_() * 0.017453292F));
							sweptLiving.m_7911_(0F);
						}
						// Swept entities take the figure for their kind times damageScale. The
						// main target below gets the unscaled figure.
						if (nearby instanceof Player) nearby.m_6469_(ultimate, (float) (playerDamage * damageScale));
						else nearby.m_6469_(ultimate, (float) (mobDamage * damageScale));
						// Skeleton, Stray and WitherSkeleton have f_19802_ zeroed and take an
						// infinite hit. This happens here for swept ones and again below for the
						// main target, whatever the earlier checks decided.
						if (nearby instanceof Skeleton || nearby instanceof Stray || nearby instanceof WitherSkeleton) {
							nearby.f_19802_ = 0;
							nearby.m_6469_(ultimate, Float.POSITIVE_INFINITY);
						}
					}
				}
			}
			if (entity instanceof Player) entity.m_6469_(ultimate, (float) playerDamage);
			else entity.m_6469_(ultimate, (float) mobDamage);
		}
		if (entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton) {
			entity.f_19802_ = 0;
			entity.m_6469_(ultimate, Float.POSITIVE_INFINITY);
		}
		return false;
	}
	/**
	 * Raises f_44977_ to 7 from level 5 or 6, and f_44983_, f_44982_ and f_44986_ from levels 3 to
	 * 6. Each raise triggers one extra inherited call.
	 */
	@Override
	public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
		MinecraftForge.EVENT_BUS.start();
		if (EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) > 4) {
			stack.m_41663_(Enchantments.f_44977_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44977_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if (EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44983_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44983_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if (EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44982_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44982_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44986_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// The tag is checked for null first, so a stack without a tag is left unchanged.
		if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
			stack.m_41749_("CursePower");
		}
		super.m_6883_(stack, world, entity, slot, selected);
	}
}
