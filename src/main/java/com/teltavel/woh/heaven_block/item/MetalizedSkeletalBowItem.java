/*
 * Makes a bow whose shots are tagged so that a hurt-event listener raises their damage. m_7203_
 * starts the draw, but only when ammo is found or the m_7500_ check passes. On release, m_5551_
 * turns the draw time into power with m_40661_. On the server side it then spawns an arrow with
 * the "increaseDamage1" flag in its persistent data and applies the bow's enchantments to it. The
 * nested handler later checks that flag on the projectile that did the hurting. It then adds and
 * multiplies damage, caps the target's remaining invulnerability at 15 ticks and heals the shooter
 * by 1. Each inventory tick raises some enchantment levels.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalBowItem extends BowItem {
    /**
     * Only m_6615_ reads this value in this class.
     */
    public static final int DEFAULT_RANGE = 25;


    public MetalizedSkeletalBowItem() {
        // Passes Rarity.UNCOMMON and the values 1 and 2048 to the property builder; m_5551_ wears
        // the stack by 1 for each arrow it spawns.
        super(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(1).m_41503_(2048));
    }
    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 25;
    }
    @SuppressWarnings("deprecation")
    public static float m_40661_(int chargeTime) {
        float f = (float)chargeTime / 9.5F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.43F) {
            f = 1.43F;
        }

        return f;
    }


    @NotNull
    @SuppressWarnings("deprecation")
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // Ammo counts as present when m_6298_ returns a stack for which m_41619_ is false.
        boolean flag = !pPlayer.m_6298_(itemstack).m_41619_();

        // Forge's nock event can decide the outcome; any non-null holder is returned unchanged and
        // the draw is not started here.
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, flag);
        if (ret != null) return ret;

        // Without ammo, the draw is only started when m_7500_ holds; starting use is what leads to
        // m_5551_ on release.
        if (!pPlayer.m_7500_() && !flag) {
            return InteractionResultHolder.m_19100_(itemstack);
        } else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
    }


    @NotNull
    @Override
    public UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int pTimeLeft) {
        if (entity instanceof Player player) {
            ItemStack itemstack = player.m_6298_(stack);
            if (!itemstack.m_41619_()) {
                // Draw time is the use duration minus the ticks left; the loose event may change
                // it, and a negative result cancels the shot.
                int i = this.m_8105_(stack) - pTimeLeft;
                i = ForgeEventFactory.onArrowLoose(stack, level, player, i, true);
                if (i < 0) {
                    return;
                }

                float f = m_40661_(i);
                // Weak draws are dropped: 1 tick gives f ≈ 0.074 and fires nothing, while 2 ticks
                // gives ≈ 0.155 and fires.
                if (!((double) f < 0.1)) {
                    // True when the player's f_35937_ ability flag is set or the ArrowItem reports
                    // itself infinite; this later stops ammo being used up and limits pickup.
                    boolean flag1 = player.m_150110_().f_35937_ || itemstack.m_41720_() instanceof ArrowItem && ((ArrowItem) itemstack.m_41720_()).isInfinite(itemstack, stack, player);
                    // The arrow is only built and spawned when f_46443_ is false, but the sound,
                    // ammo use and stat below run on both sides.
                    if (!level.f_46443_) {
                        // Falls back to Items.f_42412_ when the ammo stack's item is not an
                        // ArrowItem.
                        ArrowItem arrowitem = (ArrowItem)(itemstack.m_41720_() instanceof ArrowItem ? itemstack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(level, itemstack, player);
                        abstractarrow = this.customArrow(abstractarrow);
                        // The listener below looks for this flag; an arrow without it gets none of
                        // the damage bonuses.
                        abstractarrow.getPersistentData().m_128379_("increaseDamage1",true);
                        // Speed is power times 3, so a full draw launches at 1.43 × 3 = 4.29, with
                        // an inaccuracy of 0.
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 3.0F, 0.0F);
                        // Only a capped draw of 13 or more ticks reaches 1.43, so only that case
                        // sets this arrow flag.
                        if (f >= 1.43F) {
                            abstractarrow.m_36762_(true);
                        }

                        int j = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
                        if (j > 0) {
                            // Adds level × 0.5 + 0.5 to the arrow's m_36789_ value; level 7 adds
                            // 4.0.
                            abstractarrow.m_36781_(abstractarrow.m_36789_() + (double)j * 0.5 + 0.5);
                        }

                        int k = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
                        if (k > 0) {
                            abstractarrow.m_36735_(k);
                        }

                        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) {
                            abstractarrow.m_20254_(100);
                        }

                        // Wears the bow by 1; the callback passes the hand from m_7655_ to
                        // m_21190_.
                        stack.m_41622_(1, player, (p_289501_) -> {
                            p_289501_.m_21190_(player.m_7655_());
                        });
                        // Arrows fired without using up ammo can only be picked up under
                        // AbstractArrow.Pickup.CREATIVE_ONLY, so free shots cannot be collected.
                        if (flag1 || player.m_150110_().f_35937_ && (itemstack.m_150930_(Items.f_42737_) || itemstack.m_150930_(Items.f_42738_))) {
                            abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        }

                        level.m_7967_(abstractarrow);
                    }

                    // Pitch is 1/(r × 0.4 + 1.2) plus f × 0.5, so a full draw adds 0.715.
                    level.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + f * 0.5F);
                    // Ammo is only used up when neither flag1 nor the ability flag is set; a stack
                    // emptied this way is removed from the inventory.
                    if (!flag1 && !player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                        if (itemstack.m_41619_()) {
                            player.m_150109_().m_36057_(itemstack);
                        }
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            }
        }
    }

    @NotNull
    @Override
    public Predicate<ItemStack> m_6437_() {
        // Returns the inherited f_43005_ ammo predicate unchanged.
        return f_43005_;
    }

    public int m_6615_() {
        return DEFAULT_RANGE;
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {

        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack) > 4) {
            stack.m_41663_(Enchantments.f_44988_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44988_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            // Each upgrade also calls super once more, so super can run up to three times in one
            // tick.
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, stack) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        super.m_6883_(stack, world, entity, slot, selected);
    }

    /**
     * Forge registers the static listener below for the "heaven_block" mod through this
     * annotation.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class skeletalBowAbilityHandler{
        /**
         * At HIGHEST priority, this sees the damage amount before lower-priority listeners do, and
         * they see its changes.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event){
            if (event.getEntity() instanceof LivingEntity){
                LivingEntity entity = event.getEntity();
                // Only applies when the source's m_7639_ entity is a Player and its m_7640_ entity
                // is a Projectile carrying the flag set in m_5551_.
                if (event.getSource().m_7639_() instanceof Player player){
                    if (event.getSource().m_7640_() instanceof Projectile arrow){
                        if (arrow.getPersistentData().m_128471_("increaseDamage1")){

                            //药水效果增伤
                            if (player.m_21023_(MobEffects.f_19600_)){
                                // Adds the absolute amplifier; amplifier 0 adds nothing.
                                int Amp = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
                                event.setAmount(event.getAmount()+Amp);
                            }

                            // Example: 10 damage with amplifier 1 becomes 11 + 2.2 = 13.2, then ×
                            // 2.236 ≈ 29.5 for an ordinary mob, but (11 + 1) × 1.5 = 18 for a
                            // player, EnderDragon or WitherBoss.
                            if (!(event.getEntity() instanceof Player) && !(event.getEntity() instanceof EnderDragon) && !(event.getEntity() instanceof WitherBoss)){
                                //普通实体
                                event.setAmount(event.getAmount()+2.2f);
                                event.setAmount(event.getAmount()*2.236f);

                            }else {
                                //玩家、龙、凋零
                                event.setAmount(event.getAmount()+1.0f);
                                event.setAmount(event.getAmount()*1.5f);

                            }
                            //减少无敌时间
                            if (ModHelper.getRemainInvulTick(entity) > 15){
                                ModHelper.setRemainInvulTick(entity, 15);
                            }

                            //吸血
                            if (player.m_21223_()>0){
                                player.m_21153_(player.m_21223_()+1);
                            }
                        }
                    }
                }
            }
        }
    }


}
