/*
 * Defines a four-piece armor set and the event handlers that give it its effects. Each piece
 * reports no durability loss, and each m_6883_ call rewrites the piece's own stack so that fixed
 * enchantment entries, the Unbreakable tag and a HideFlags floor are in place. The nested
 * abilityHandler links the pieces through armor-slot checks, from slot 3 for the helmet down to
 * slot 0 for the boots. Its damage, death and attack handlers cancel harm only when
 * isInUltimateArmor finds all four pieces, while updatePlayerAbilityStatus treats each piece on
 * its own. Four shared static lists, keyed by playerKey, record which pieces a player wore on
 * earlier ticks: a piece seen for the first time is only recorded, later ticks apply its bonuses,
 * and the first tick without it undoes them and drops the key.
 */
package com.teltavel.woh.heaven_block.item;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the four pieces; subclasses only choose the slot Type and the item Properties, and all
 * material values come from the anonymous ArmorMaterial built in this constructor.
 */
public abstract class HebiumItem extends ArmorItem {
    public HebiumItem(Type slot, Properties properties) {
        // A new anonymous material object is created for every piece constructed, but every piece
        // gets identical values because no method here reads anything except the slot type.
        super(new ArmorMaterial() {
            public int m_266425_(@NotNull Type pType) {
                // Indexes a four-entry array by the slot type's m_20749_ value; every entry is
                // Integer.MAX_VALUE, so the slot does not change the result, but an index outside
                // 0..3 would throw ArrayIndexOutOfBoundsException.
                return new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE}[pType.m_266308_().m_20749_()];
            }

            public int m_7366_(@NotNull Type pType) {
                // Same lookup pattern as above, giving 20 for every slot; to vary it per slot,
                // change the matching array entry.
                return new int[]{20, 20, 20, 20}[pType.m_266308_().m_20749_()];
            }

            public int m_6646_() {
                return 127;
            }

            @NotNull
            public SoundEvent m_7344_() {
                // The id has no namespace, so ResourceLocation reads it under the default
                // "minecraft" namespace; the sound is looked up in the Forge registry on each
                // call, not cached.
                return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_netherite"));
            }

            @NotNull
            public Ingredient m_6230_() {
                return Ingredient.m_151265_();
            }

            @NotNull
            public String m_6082_() {
                return "hebium";
            }

            public float m_6651_() {
                return 20.0F;
            }

            public float m_6649_() {
                return 0.25F;
            }
        }, slot, properties);
    }

    /**
     * Helmet piece; its m_6883_ maintains the largest enchantment set of the four, including the
     * only entry pinned to an exact level.
     */
    public static class Helmet extends HebiumItem {
        public Helmet() {
            super(Type.HELMET, (new Properties()).m_41486_().m_41497_(Rarity.EPIC));
        }

        /**
         * Helmet, chestplate and boots all return the layer_1 texture; only the leggings return
         * layer_2, so a change to the layout of either texture file affects the pieces unevenly.
         */
        public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String armorID) {
            return "heaven_block:textures/models/armor/ultimate_armor__layer_1.png";
        }

        public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {
            return true;
        }

        /**
         * Forge applies the returned amount as durability loss, so returning 0 together with
         * isDamageable false means the stack never wears down through this path.
         */
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            return 0;
        }

        public boolean isDamageable(ItemStack stack) {
            return false;
        }

        public boolean isEnderMask(ItemStack itemStack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * Each call checks eight enchantment entries in a fixed order, then removes two others,
         * then sets tags. Every entry block that fires also calls super.m_6883_, so one call can
         * reach super up to nine times: eight blocks plus the final unconditional call. On a stack
         * that is already correct, only the final super call runs.
         */
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean isCurrentItem) {
            CompoundTag tags;
            // Each block compares the m_44843_ result with 10 and, when it is lower, writes 10 in
            // three ways: m_41663_ on the stack, put on the map from m_44831_, and m_44865_
            // writing that map back. The literal in the check and the three writes must agree. If
            // the writes used 5 while the check kept 10, the condition would stay true and the
            // block would run again on every call.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44971_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44971_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44971_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            // This entry uses != rather than <, so it is pinned both ways: a level of 0 is raised
            // to 3 and a level of 5 is lowered to 3.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44970_, stack) != 3) {
                stack.m_41663_(Enchantments.f_44970_, 3);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44970_, 3);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            // Both removals work on the one map from getAllEnchantments; the second containsKey
            // sees the map after the first removal, so when both entries are present the stack is
            // written back twice, the second time without either entry.
            Map<Enchantment, Integer> ench = stack.getAllEnchantments();
            MinecraftForge.EVENT_BUS.start();
            if (ench.containsKey(Enchantments.f_44975_)) {
                ench.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            if (ench.containsKey(Enchantments.f_44963_)) {
                ench.remove(Enchantments.f_44963_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            // Ensures the stack has a tag compound before the m_41784_ reads below; a stack with
            // no tag gets a fresh empty CompoundTag attached.
            tags = stack.m_41783_();
            if (tags == null) {
                tags = new CompoundTag();
                stack.m_41751_(tags);
            }

            // Writes Unbreakable only when the read returns false, so a stack that already has it
            // set is left untouched.
            if (!stack.m_41784_().m_128471_("Unbreakable")) {
                stack.m_41784_().m_128379_("Unbreakable", true);
            }

            // HideFlags is a floor, not an exact value: a stored 2 becomes 4, while 6 stays 6
            // because only values below 4 are rewritten.
            if (stack.m_41784_().m_128445_("HideFlags") < 4) {
                stack.m_41784_().m_128344_("HideFlags", (byte)4);
            }

            // Runs on every call whether or not any block above fired, so the superclass logic is
            // always reached at least once per call.
            super.m_6883_(stack, level, entity, slot, isCurrentItem);
        }
    }

    /**
     * Chestplate piece; its m_6883_ has six of the helmet's seven floors-of-10, no pinned entry,
     * and an extra step that resets m_41721_ and removes CursePower.
     */
    public static class Chestplate extends HebiumItem {
        public Chestplate() {
            super(Type.CHESTPLATE, (new Properties()).m_41486_().m_41497_(Rarity.EPIC));
        }

        public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String armorID) {
            return "heaven_block:textures/models/armor/ultimate_armor__layer_1.png";
        }

        public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {
            return true;
        }

        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            return 0;
        }

        public boolean isDamageable(ItemStack stack) {
            return false;
        }

        public boolean isEnderMask(ItemStack itemStack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * Follows the helmet's order: enchantment floors, the two removals, and the tag guarantee,
         * then this piece's extra reset, then Unbreakable and HideFlags, then the final super
         * call. With six possible blocks, super can run up to seven times per call.
         */
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean isCurrentItem) {
            CompoundTag tags;
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            Map<Enchantment, Integer> ench = stack.getAllEnchantments();
            MinecraftForge.EVENT_BUS.start();
            if (ench.containsKey(Enchantments.f_44975_)) {
                ench.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            if (ench.containsKey(Enchantments.f_44963_)) {
                ench.remove(Enchantments.f_44963_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            tags = stack.m_41783_();
            if (tags == null) {
                tags = new CompoundTag();
                stack.m_41751_(tags);
            }

            // Called with 0 on every call, unconditionally, unlike the guarded writes around it.
            stack.m_41721_(0);
            // The CursePower key is removed only when m_128441_ reports it present; a stack
            // without it passes through unchanged.
            if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
                stack.m_41783_().m_128473_("CursePower");
            }

            if (!stack.m_41784_().m_128471_("Unbreakable")) {
                stack.m_41784_().m_128379_("Unbreakable", true);
            }

            if (stack.m_41784_().m_128445_("HideFlags") < 4) {
                stack.m_41784_().m_128344_("HideFlags", (byte)4);
            }

            super.m_6883_(stack, level, entity, slot, isCurrentItem);
        }
    }

    /**
     * Leggings piece; the only one using the layer_2 texture and the only one with a floor of 5 on
     * f_220304_.
     */
    public static class Leggings extends HebiumItem {
        public Leggings() {
            super(Type.LEGGINGS, (new Properties()).m_41486_().m_41497_(Rarity.EPIC));
        }

        public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String armorID) {
            return "heaven_block:textures/models/armor/ultimate_armor__layer_2.png";
        }

        public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {
            return true;
        }

        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            return 0;
        }

        public boolean isDamageable(ItemStack stack) {
            return false;
        }

        public boolean isEnderMask(ItemStack itemStack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * Same structure as the chestplate's m_6883_, with a seventh floor for f_220304_ added
         * after the six shared floors-of-10; up to eight super calls per call.
         */
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean isCurrentItem) {
            CompoundTag tags;
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            // Uses floor 5, not 10, in both the check and the three writes; a stack already above
            // 5 keeps its higher level because the check is <.
            if (EnchantmentHelper.m_44843_(Enchantments.f_220304_, stack) < 5) {
                stack.m_41663_(Enchantments.f_220304_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_220304_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            Map<Enchantment, Integer> ench = stack.getAllEnchantments();
            MinecraftForge.EVENT_BUS.start();
            if (ench.containsKey(Enchantments.f_44975_)) {
                ench.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            if (ench.containsKey(Enchantments.f_44963_)) {
                ench.remove(Enchantments.f_44963_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            tags = stack.m_41783_();
            if (tags == null) {
                tags = new CompoundTag();
                stack.m_41751_(tags);
            }

            stack.m_41721_(0);
            if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
                stack.m_41783_().m_128473_("CursePower");
            }

            if (!stack.m_41784_().m_128471_("Unbreakable")) {
                stack.m_41784_().m_128379_("Unbreakable", true);
            }

            if (stack.m_41784_().m_128445_("HideFlags") < 4) {
                stack.m_41784_().m_128344_("HideFlags", (byte)4);
            }

            super.m_6883_(stack, level, entity, slot, isCurrentItem);
        }
    }

    /**
     * Boots piece; shares the helmet's texture and tag steps but has three extra floors with
     * smaller values and no CursePower step.
     */
    public static class Boots extends HebiumItem {
        public Boots() {
            super(Type.BOOTS, (new Properties()).m_41486_().m_41497_(Rarity.EPIC));
        }

        public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String armorID) {
            return "heaven_block:textures/models/armor/ultimate_armor__layer_1.png";
        }

        public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {
            return true;
        }

        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            return 0;
        }

        public boolean isDamageable(ItemStack stack) {
            return false;
        }

        public boolean isEnderMask(ItemStack itemStack, Player player, EnderMan endermanEntity) {
            return true;
        }

        /**
         * After the six shared floors-of-10 come floors of 3, 3 and 2 for f_44973_, f_44976_ and
         * f_44974_; with nine possible blocks, super can run up to ten times in one call.
         */
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean isCurrentItem) {
            CompoundTag tags;
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
                stack.m_41663_(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            // Floor of 3: a level of 1 becomes 3, while 4 is kept since only lower values are
            // rewritten.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44973_, stack) < 3) {
                stack.m_41663_(Enchantments.f_44973_, 3);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44973_, 3);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44976_, stack) < 3) {
                stack.m_41663_(Enchantments.f_44976_, 3);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44976_, 3);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            // Floor of 2, the lowest in the set; the check and writes must stay in step, as with
            // the other blocks.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44974_, stack) < 2) {
                stack.m_41663_(Enchantments.f_44974_, 2);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44974_, 2);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, level, entity, slot, isCurrentItem);
            }

            Map<Enchantment, Integer> ench = stack.getAllEnchantments();
            MinecraftForge.EVENT_BUS.start();
            if (ench.containsKey(Enchantments.f_44975_)) {
                ench.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            if (ench.containsKey(Enchantments.f_44963_)) {
                ench.remove(Enchantments.f_44963_);
                EnchantmentHelper.m_44865_(ench, stack);
            }

            tags = stack.m_41783_();
            if (tags == null) {
                tags = new CompoundTag();
                stack.m_41751_(tags);
            }

            if (!stack.m_41784_().m_128471_("Unbreakable")) {
                stack.m_41784_().m_128379_("Unbreakable", true);
            }

            if (stack.m_41784_().m_128445_("HideFlags") < 4) {
                stack.m_41784_().m_128344_("HideFlags", (byte)4);
            }

            super.m_6883_(stack, level, entity, slot, isCurrentItem);
        }
    }

    /**
     * Holds the event handlers and the shared tracking lists; each handler is annotated with
     * priority HIGHEST, so on the bus it runs before listeners registered at lower priorities.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class abilityHandler {
        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void onDeath(LivingDeathEvent event) {
            // Runs for every dying entity, not only players, before the player check below: any
            // m_20094_ value above 1 is replaced with 1.
            if (event.getEntity().m_20094_() > 1) {
                event.getEntity().m_7311_(1);
            }

            // A player wearing the full set cannot die
            if (event.getEntity() instanceof Player) {
                // The death is cancelled, and no other step in this handler changes it.
                Player player = (Player)event.getEntity();
                if (isInUltimateArmor(player)) {
                    event.setCanceled(true);
                    // A floor on the attribute base value: a base of 12 is raised to 20, while 40
                    // is kept.
                    if (player.m_21051_(Attributes.f_22276_).m_22115_() < 20.0) {
                        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
                    }

                    // Passes the m_21233_ result to m_21153_, then calls m_252836_; both run after
                    // cancellation and only for a full-set wearer.
                    player.m_21153_(player.m_21233_());
                    player.m_252836_();
                }
            }

        }

        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void onGetDamage(LivingDamageEvent event) {
            // The else-if test can only be reached by a Player because the first branch returns,
            // so only the isInUltimateArmor check decides the outcome.
            if (!(event.getEntity() instanceof Player)) {
                return;
            } else if (event.getEntity() instanceof Player) {
                Player player = (Player)event.getEntity();
                if (isInUltimateArmor(player)) {
                    // Zeroes the amount as well as cancelling, so any code that still reads the
                    // event after cancellation sees 0; m_21153_ then receives the m_21233_ result.
                    event.setAmount(0.0F);
                    event.setCanceled(true);
                    player.m_21153_(player.m_21233_());
                }
            }

        }

        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void onGetHurt(LivingHurtEvent event) {
            // Same three steps as onGetDamage, applied at the LivingHurtEvent stage, so a full-set
            // wearer is covered at both stages.
            if (!(event.getEntity() instanceof Player)) {
                return;
            } else if (event.getEntity() instanceof Player) {
                Player player = (Player)event.getEntity();
                if (isInUltimateArmor(player)) {
                    event.setAmount(0.0F);
                    event.setCanceled(true);
                    player.m_21153_(player.m_21233_());
                }
            }

        }

        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void onAttacked(LivingAttackEvent event) {
            // Unlike the hurt and damage handlers, this one only cancels and calls m_21153_; it
            // does not set an amount.
            if (!(event.getEntity() instanceof Player)) {
                return;
            } else if (event.getEntity() instanceof Player) {
                Player player = (Player)event.getEntity();
                if (isInUltimateArmor(player)) {
                    event.setCanceled(true);
                    player.m_21153_(player.m_21233_());
                }
            }

        }

        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            MinecraftForge.EVENT_BUS.start();
            Player player = event.player;
            // PlayerTickEvent fires in both a START and an END phase; the check limits the work to
            // END, so it runs once per player per tick rather than twice.
            if (event.phase == TickEvent.Phase.END) {
                if (isInUltimateArmor(player)) {
                    player.canUpdate();
                    player.canUpdate(true);
                    // Play the sign sound once each time the full set is put on
                    if (!player.getPersistentData().m_128471_("heardCrazyNoisyBizarreSound")) {
                        player.getPersistentData().m_128379_("heardCrazyNoisyBizarreSound", true);
                        // Plays the registry sound at the player's current x, y and z with volume
                        // 0.5 and pitch 1.0; the persistent flag set just above stops it from
                        // repeating on later ticks.
                        player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("heaven_block:boss_sign_sfx")), SoundSource.MASTER, 0.5F, 1.0F, false);
                    }

                    // These fields and calls are reset to the same fixed values on every END tick
                    // while the full set is worn, so anything that changes them in between is
                    // overwritten one tick later.
                    player.f_19802_ = 40;
                    player.m_252836_();
                    player.m_20095_();
                    player.f_20914_ = 0;
                    player.f_20915_ = 0;
                    player.m_21317_(0);
                    player.m_21321_(0);
                    player.m_146917_(0);
                    player.m_150110_().f_35936_ = true;
                    player.m_6703_(null);
                    player.m_6598_(null);
                } else {
                    // Cleared on any END tick without the full set. Taking off one piece for a
                    // single tick and putting it back therefore plays the sound again.
                    player.getPersistentData().m_128379_("heardCrazyNoisyBizarreSound", false);
                }
            }

        }

        /**
         * Compares each slot's item by reference with the registered item: slot 3 helmet, 2
         * chestplate, 1 leggings, 0 boots. A piece in the wrong slot, or any other item, makes the
         * result false.
         */
        public static boolean isInUltimateArmor(Player player) {
            if (player.m_150109_().m_36052_(3).m_41720_() == HeavenBlockModItems.HEBIUM_HELMET.get() && player.m_150109_().m_36052_(2).m_41720_() == HeavenBlockModItems.HEBIUM_CHESTPLATE.get() && player.m_150109_().m_36052_(1).m_41720_() == HeavenBlockModItems.HEBIUM_LEGGINGS.get() && player.m_150109_().m_36052_(0).m_41720_() == HeavenBlockModItems.HEBIUM_BOOTS.get()) {
                return true;
            }

            return false;
        }

        /**
         * Each list holds playerKey strings for players whose matching piece was seen on an
         * earlier tick. synchronizedList locks each single call, but the contains-then-add or
         * contains-then-remove pairs in updatePlayerAbilityStatus are two separate locked calls.
         * Keys are added only when not already contained, so this code never stores a duplicate.
         */
        public static List<String> playersWithHat = Collections.synchronizedList(new ArrayList());
        public static List<String> playersWithChest = Collections.synchronizedList(new ArrayList());
        public static List<String> playersWithLeg = Collections.synchronizedList(new ArrayList());
        public static List<String> playersWithFoot = Collections.synchronizedList(new ArrayList());

        /**
         * Reads the same slot index as isInUltimateArmor; a null stack yields false instead of a
         * NullPointerException.
         */
        public static boolean playerHasHat(Player player) {
            ItemStack armour = player.m_150109_().m_36052_(3);
            return armour == null ? false : armour.m_41720_() == HeavenBlockModItems.HEBIUM_HELMET.get();
        }

        public static boolean playerHasChest(Player player) {
            ItemStack armour = player.m_150109_().m_36052_(2);
            return armour == null ? false : armour.m_41720_() == HeavenBlockModItems.HEBIUM_CHESTPLATE.get();
        }

        public static boolean playerHasLeg(Player player) {
            ItemStack armour = player.m_150109_().m_36052_(1);
            return armour == null ? false : armour.m_41720_() == HeavenBlockModItems.HEBIUM_LEGGINGS.get();
        }

        public static boolean playerHasFoot(Player player) {
            ItemStack armour = player.m_150109_().m_36052_(0);
            return armour == null ? false : armour.m_41720_() == HeavenBlockModItems.HEBIUM_BOOTS.get();
        }

        // Player name plus client/server side, so both sides are tracked separately
        public static String playerKey(Player player) {
            // Two players with the same name on the same side produce the same key and share one
            // entry in each list; for a player named A the key is "A:" followed by the side value.
            return player.m_36316_().getName() + ":" + player.m_9236_().m_5776_();
        }

        @SubscribeEvent(
                priority = EventPriority.HIGHEST
        )

        public void updatePlayerAbilityStatus(LivingEvent.LivingTickEvent event) {
            // For each piece there are four cases: tracked and missing (undo and untrack), tracked
            // and present (apply bonuses), untracked and present (track only), untracked and
            // missing (nothing). Equipping on tick 1 only adds the key, bonuses start on tick 2,
            // and the first tick after removal undoes them.
            if (event.getEntity() instanceof Player) {
                Player player = (Player)event.getEntity();
                String key = playerKey(player);
                // Boxed Boolean from a primitive-returning method, so it is never null and the !
                // and if tests unbox safely.
                Boolean hasHat = playerHasHat(player);
                if (playersWithHat.contains(key)) {
                    if (!hasHat) {
                        player.m_21195_(MobEffects.f_19611_);
                        // The two ability fields are cleared only when both m_7500_ and m_5833_
                        // return false; the same guard repeats for the other three pieces.
                        if (!player.m_7500_() && !player.m_5833_()) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                        }

                        playersWithHat.remove(key);
                    }

                    if (hasHat) {
                        // Reapplied on each tracked tick with duration 618 and amplifier 0, so it
                        // is refreshed long before it can run out while the helmet stays on; the
                        // two false flags are passed to every effect in this method.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 618, 0, false, false));
                        player.m_20301_(300);
                    }
                } else if (hasHat) {
                    playersWithHat.add(key);
                }

                Boolean hasChest = playerHasChest(player);
                if (playersWithChest.contains(key)) {
                    if (!hasChest) {
                        // Pairs with the POSITIVE_INFINITY value set while worn. Removing the
                        // chestplate also strips f_19605_, f_19606_ and f_19601_, which the
                        // leggings also grant, so a player still in leggings loses them until the
                        // leggings' next tick reapplies them.
                        player.m_7911_(0.0F);
                        if (!player.m_7500_() && !player.m_5833_()) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                        }

                        player.m_21195_(MobEffects.f_19605_);
                        player.m_21195_(MobEffects.f_19606_);
                        player.m_21195_(MobEffects.f_19601_);
                        playersWithChest.remove(key);
                    }

                    if (hasChest) {
                        // Same base-value floor of 20 as in onDeath, applied on every tracked
                        // tick.
                        if (player.m_21051_(Attributes.f_22276_).m_22115_() < 20.0) {
                            player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
                        }

                        // Clear harmful effects; neutral ones are kept
                        ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                        // Iterates a copy of the effect collection, so the m_21195_ calls can
                        // remove from the player's own collection mid-loop without upsetting this
                        // iteration. An effect is removed only when m_19486_ is false and its
                        // category is also not NEUTRAL.
                        for (MobEffectInstance potion : effects) {
                            if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                                player.m_21195_(potion.m_19544_());
                            }
                        }

                        // Duration 18 with amplifiers 4, 4 and 1; these short effects stay active
                        // only because they are reapplied on every tracked tick.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 18, 4, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 18, 4, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 18, 1, false, false));
                        // The cast truncates toward zero, so a value of 0.5 gives 0 and the branch
                        // is skipped, while 1.5 gives 1 and both writes run.
                        if ((int)player.m_21223_() > 0) {
                            player.m_7911_(Float.POSITIVE_INFINITY);
                            player.m_21153_(player.m_21233_());
                        }

                        player.m_252836_();
                        // Both m_36324_ setters receive 20 on every tracked tick, so any drop
                        // between ticks lasts at most one tick.
                        player.m_36324_().m_38705_(20);
                        player.m_36324_().m_38717_(20.0F);
                    }
                } else if (hasChest) {
                    playersWithChest.add(key);
                }

                Boolean hasLeg = playerHasLeg(player);
                if (playersWithLeg.contains(key)) {
                    if (!hasLeg) {
                        if (!player.m_7500_() && !player.m_5833_()) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                        }

                        // Removes all six effects the leggings grant, including the three shared
                        // with the chestplate, even when the chestplate is still worn.
                        player.m_21195_(MobEffects.f_19596_);
                        player.m_21195_(MobEffects.f_19603_);
                        player.m_21195_(MobEffects.f_19605_);
                        player.m_21195_(MobEffects.f_19606_);
                        player.m_21195_(MobEffects.f_19598_);
                        player.m_21195_(MobEffects.f_19601_);
                        playersWithLeg.remove(key);
                    }

                    if (hasLeg) {
                        // Within one tick these calls run after the chestplate's, and three of
                        // them write the same effects as the chestplate with different amplifiers:
                        // 255 against 4, 100 against 4, and 100 against 1.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 18, 2, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 18, 0, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 18, 255, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 18, 100, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 18, 1, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 18, 100, false, false));
                    }
                } else if (hasLeg) {
                    playersWithLeg.add(key);
                }

                Boolean hasFoot = playerHasFoot(player);
                if (playersWithFoot.contains(key)) {
                    if (!hasFoot) {
                        // Resets m_35943_ to 0.05F on removal, replacing the 0.2618034F written on
                        // each tick while worn.
                        player.m_150110_().m_35943_(0.05F);
                        if (!player.m_7500_() && !player.m_5833_()) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                        }

                        // Resets the base of both Forge reach attributes to the value their
                        // m_22082_ returns, whatever it was before, so a base above 11 set
                        // elsewhere is also lost when the boots come off.
                        player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(ForgeMod.BLOCK_REACH.get().m_22082_());
                        player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(ForgeMod.ENTITY_REACH.get().m_22082_());
                        playersWithFoot.remove(key);
                    }

                    if (hasFoot) {
                        player.m_150110_().m_35943_(0.2618034F);
                        // Rewritten to 1.0F on every tracked tick, together with the m_35943_
                        // value above.
                        player.f_19789_ = 1.0F;
                        // Floors of 11.0 on each reach base: a base of 5 becomes 11, while 15 is
                        // kept; the two attributes are checked separately.
                        if (player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22115_() < 11.0) {
                            player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(11.0);
                        }

                        if (player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22115_() < 11.0) {
                            player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(11.0);
                        }
                    }
                } else if (hasFoot) {
                    playersWithFoot.add(key);
                }
            }

        }
    }
}
