/*
 * Defines a bow that fires arrows tagged with increaseDamage1, increaseDamage2 and, if the bow has
 * it, maximumOutput. Its nested handler reads those tags in onGetHurt to change the damage of a
 * LivingHurtEvent. Drawing follows a fixed path: m_7203_ starts the use if ammo is found or the
 * player passes m_7500_, and m_5551_ then turns the charge time into a power value through
 * m_40661_ and spawns the arrow. A bow whose maximumOutput flag is true skips durability loss,
 * always fires at full power, shows an extra tooltip line, and has 0 written through m_41721_ on
 * every m_6883_ call.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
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
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondBowItem extends BowItem {
   /**
    * Returned by m_6615_.
    */
   public static final int DEFAULT_RANGE = 25;

   @SuppressWarnings("deprecation")
   public WitherizedDiamondBowItem() {
      // The durability passed to m_41503_ is 4096, and m_41487_ receives 1.
      super(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41503_(4096));
   }
   @Override
   public <T extends LivingEntity> int damageItem(ItemStack itemstack, int amount, T entity, Consumer<T> onBroken) {
      // The maximumOutput flag disables durability loss here, in the same way autoRepair does on
      // the other tools.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) return 0;
      return super.damageItem(itemstack,amount,entity, onBroken);
   }
   @Override
   public boolean isDamageable(ItemStack itemstack) {
      if(itemstack.m_41784_().m_128471_("maximumOutput")) return false;
      return super.isDamageable(itemstack);
   }

   @Override
   public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
      super.m_7373_(itemstack, world, list, flag);
      // The tooltip line is added after the parent's lines, and only when the flag is true.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) {
         list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
      }
   }

   public int getEnchantmentValue(ItemStack stack) {
      return 32;
   }

   /**
    * returns the action that specifies what animation to play when the items is being used
    */
   public UseAnim m_6164_(ItemStack p_42971_) {
      return UseAnim.BOW;
   }


   /**
    * Returns the draw power for the given charge time, capped at 1.45
    */
   public static float m_40661_(int pCharge) {
      // Worked values: a charge of 1 gives 0.2, which becomes 0.147; a charge of 5 gives 1.0; a
      // charge of 6 gives 1.28; a charge of 7 gives 1.587, which is capped. From 7 ticks on, the
      // result is always 1.45.
      float f = (float)pCharge / 5.0F;
      f = (f * f + f * 2.0F) / 3.0F;
      if (f > 1.45F) {
         f = 1.45F;
      }

      return f;
   }

   /**
    * Called when the player starts using the bow.
    */
   public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
      ItemStack itemstack = pPlayer.m_21120_(pHand);
      // The flag is true when m_6298_ finds a non-empty stack for this bow.
      boolean flag = !pPlayer.m_6298_(itemstack).m_41619_();
      // A non-null result from the Forge nock event overrides the rest of this method.
      InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, flag);
      if (ret != null) return ret;

      // Without ammo, only a player passing m_7500_ may start drawing; anyone else gets the
      // m_19100_ result.
      if (!pPlayer.m_7500_() && !flag) {
         return InteractionResultHolder.m_19100_(itemstack);
      } else {
         pPlayer.m_6672_(pHand);
         return InteractionResultHolder.m_19096_(itemstack);
      }
   }

   /**
    * Called when the player stops using an Item (stops holding the right mouse button).
    */
   public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity entity, int pTimeLeft) {
      if (entity instanceof Player player){
         ItemStack itemstack = player.m_6298_(pStack);
         if (itemstack.m_41619_()) {
            return;
         }
         // The charge is the number of ticks the bow was held: the full use duration minus the
         // ticks left. The Forge loose event may change it, and a negative value cancels the shot.
         int i1 = this.m_8105_(pStack) - pTimeLeft;
         i1 = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, i1, true);
         if (i1 < 0) {
            return;
         }
         float f = m_40661_(i1);
         // With maximumOutput set, the charge time is ignored and the power is always the cap.
         if (pStack.m_41784_().m_128471_("maximumOutput")) {
            f = 1.45f;
         }
         // Below 0.1 nothing is fired. By m_40661_, only a charge of 0 lands there, since a single
         // tick already gives about 0.147.
         if (!((double)f < 0.1D)) {
            // flag1 marks shots that use up no ammo: either f_35937_ on the player's abilities is
            // set, or the arrow item reports itself as infinite for this bow.
            boolean flag1 = player.m_150110_().f_35937_ || itemstack.m_41720_() instanceof
                  ArrowItem && ((ArrowItem)itemstack.m_41720_()).isInfinite(itemstack, pStack, player);
            // The arrow is created and spawned only when f_46443_ is false, but the sound and stat
            // below run on both sides.
            if (!pLevel.f_46443_) {
               // Ammo that is not an ArrowItem falls back to Items.f_42412_ for creating the
               // arrow.
               ArrowItem arrowitem = (ArrowItem)(itemstack.m_41720_() instanceof ArrowItem ? itemstack.m_41720_() : Items.f_42412_);
               AbstractArrow abstractarrow = arrowitem.m_6394_(pLevel, itemstack, player);
               abstractarrow = customArrow(abstractarrow);
               // These persistent tags are what onGetHurt checks when the arrow hits.
               abstractarrow.getPersistentData().m_128379_("increaseDamage1", true);
               abstractarrow.getPersistentData().m_128379_("increaseDamage2", true);
               if (pStack.m_41784_().m_128471_("maximumOutput")) {
                  abstractarrow.getPersistentData().m_128379_("maximumOutput", true);
               }
               // The speed is three times the power, so at most 4.35. The last argument is 0, so
               // there is no spread.
               abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 3.0F, 0f);
               // Since the power is capped at exactly 1.45, this flag is set only for full draws
               // of 7 or more ticks, or for maximumOutput bows.
               if (f >= 1.45F) {
                  abstractarrow.m_36762_(true);
               }

               int j = EnchantmentHelper.m_44843_(Enchantments.f_44988_, pStack);
               if (j > 0) {
                  // Each level of f_44988_ adds 0.5 plus a flat 0.5 to the arrow's m_36789_ value;
                  // for example, level 7 adds 4.0.
                  abstractarrow.m_36781_(abstractarrow.m_36789_() + (double)j * 0.5D + 0.5D);
               }

               int k = EnchantmentHelper.m_44843_(Enchantments.f_44989_, pStack);
               if (k > 0) {
                  abstractarrow.m_36735_(k);
               }
               if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, pStack) > 0) {
                  abstractarrow.m_20254_(100);
               }

               // Bow durability is taken here; damageItem turns this into 0 when maximumOutput is
               // set.
               pStack.m_41622_(1, player, (user) -> user.m_21190_(player.m_7655_()));
               // Free shots, and f_42737_ or f_42738_ ammo when f_35937_ is set, produce arrows
               // with CREATIVE_ONLY pickup.
               if (flag1 || player.m_150110_().f_35937_ && (itemstack.m_150930_(Items.f_42737_)
                     || itemstack.m_150930_(Items.f_42738_))) {
                  abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
               }

               pLevel.m_7967_(abstractarrow);
            }

            pLevel.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_,
                  SoundSource.PLAYERS, 1.0F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 1.2F) + f * 0.5F);
            // Ammo is consumed only when the shot is neither free nor made with f_35937_ set. An
            // emptied stack is then passed to the inventory through m_36057_.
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

   @NotNull
   public Predicate<ItemStack> m_6437_() {
      // This is the ammo predicate f_43005_ that the class inherits.
      return f_43005_;
   }

   public int m_6615_() {
      return DEFAULT_RANGE;
   }
   @Override
   public void m_6883_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
      // A level of 5 or 6 of f_44988_ is raised to 7; other levels are left as they are.
      if(EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, itemstack) < 7
            && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_,itemstack) > 4) {
         itemstack.m_41663_(Enchantments.f_44988_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44988_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack,world,entity,slot,selected);
      }

      // On this bow, f_44986_ is raised only as far as 5, so levels 3 and 4 become 5.
      if(EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, itemstack) < 5
            && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, itemstack) > 2) {
         itemstack.m_41663_(Enchantments.f_44986_, 5);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44986_, 5);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack,world,entity,slot,selected);
      }
      // This runs on every call while the flag is set, so whatever value m_41721_ holds is reset
      // to 0 each time.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) {
         itemstack.m_41721_(0);
      }
      super.m_6883_(itemstack,world,entity,slot,selected);
   }

   @Mod.EventBusSubscriber(modid = "heaven_block")
   public static class witherizedBowAbilityHandler {

      @SubscribeEvent(priority = EventPriority.HIGHEST)
      public void onGetHurt(LivingHurtEvent event){
         if(event.getEntity() instanceof LivingEntity){
            LivingEntity entity = event.getEntity();
            // Only hits where the causing entity is a Player and the direct entity is a Projectile
            // are changed.
            if(event.getSource().m_7639_() instanceof Player player
                  && event.getSource().m_7640_() instanceof Projectile projectile){
               if(projectile.getPersistentData().m_128471_("increaseDamage2")){
                  // 根据玩家该药水效果的等级提高箭矢伤害
                  if(player.m_21023_(MobEffects.f_19600_)){
                     // The bonus is twice the absolute amplifier of the attacker's f_19600_
                     // effect; for example, an amplifier of 1 adds 2.
                     int Amp = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
                     event.setAmount(event.getAmount()+Amp*2);
                  }
                  // The bonus is applied, then multiplied. For a base of 10 with that amplifier:
                  // against a player, (12 + 2) * 1.2 = 16.8; against anything else, (12 + 3.23) *
                  // 1.618 ≈ 24.64.
                  if(event.getEntity() instanceof Player){
                     event.setAmount(event.getAmount() + 2f);
                     event.setAmount(event.getAmount() * 1.2f);;
                  } else {
                     event.setAmount(event.getAmount() + 3.23f);
                     event.setAmount(event.getAmount() * 1.618f);
                  }
                  // 重置无敌，并给予玩家一些回报
                  if(ModHelper.getRemainInvulTick(entity)>15) ModHelper.setRemainInvulTick(entity,15);
                  // A shooter whose m_21223_ value is above 0 gets 2 added to it.
                  if(player.m_21223_() > 0){
                     player.m_21153_(player.m_21223_() + 2.0f);
                  }
                  // Both values from m_36324_ are raised by 1 on each qualifying hit.
                  player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 1);
                  player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 1);;
               }
               // The flat bonus is added after the multiplier above, so it is not scaled: it is
               // 1000 against players and 2500 against anything else.
               if(projectile.getPersistentData().m_128471_("maximumOutput")){
                  if(event.getEntity() instanceof Player){
                     event.setAmount(event.getAmount() + 1000.0f);
                  } else
                     event.setAmount(event.getAmount() + 2500.0f);
               }
            }
         }
      }
   }
}
