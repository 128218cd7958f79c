/*
 * Runs a gacha pull with the same flow as the common gacha, but its pools live on ModCustomEvents.
 * One roll against cumulative thresholds 75, 90, 95.75 and 99 picks a band, the tier message and
 * sound go out only on a ServerLevel, and ModHelper.addDrop delivers the stack. Each tier draws
 * once from a single pool with no nested rolls. The lowest band instead gives a counted stack of
 * VanillaAdditionItems.MINI_COAL. Use is refused with CONSUME_PARTIAL while m_21206_ is not empty.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.util.ModCustomEvents;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GachaItem extends Item {
    public GachaItem() {
        super(new Item.Properties().m_41487_(64));
    }

    /**
     * The tooltip's 90, 5.75, 3.25 and 1 percent lines are typed in and track the threshold gaps
     * in m_7203_; the common line covers both the MINI_COAL band and the commonDrop band.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, @NotNull List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(Component.m_237113_(""));

        if (Screen.m_96638_()) {
            list.add(Component.m_237115_("tip.heaven_block.drop_chance_gray").m_130940_(ChatFormatting.GRAY));
            list.add(Component.m_237113_(" 90.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.common_rarity").m_130940_(ChatFormatting.WHITE)));
            list.add(Component.m_237113_(" 05.75% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.uncommon_rarity").m_130940_(ChatFormatting.YELLOW)));
            list.add(Component.m_237113_(" 03.25% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.rare_rarity").m_130940_(ChatFormatting.AQUA)));
            list.add(Component.m_237113_(" 01.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.super_rare_rarity").m_130940_(ChatFormatting.LIGHT_PURPLE)));
        } else {
            list.add(Component.m_237115_(("tip.heaven_block.drop_chance_short")));
        }
        list.add(Component.m_237113_("Idea: sample_user").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The gate is on m_21206_, while the shrink below is applied to m_21205_; with m_7500_
        // true nothing is taken.
        if (player.m_21206_().m_41619_()) {
            if (!player.m_7500_()) {
                player.m_21205_().m_41774_(1);
            }

            // For example, a roll of 93.2 fails 75 and 90 but passes 95.75, so it is an uncommon
            // pull; a value equal to a threshold stays in the lower band.
            double roll = Math.random() * 100; // one roll for the rarity, against the cumulative chances
            // COMMON
            // 75% Chance
            if (roll <= 75) {
                // (int)(Math.random() * 10) is 0 to 9, so this is -5 to 4. The clamp below turns
                // the six values -5..0 into 1, so the count is 1 with 70% and 2, 3 or 4 with 10%
                // each.
                int ranCount = (int)(Math.random() * 10) - 5;
                if (ranCount < 1) ranCount = 1;

                // Message and sound go out only through a ServerLevel; consumption and the drop
                // happen whatever the level type.
                if (player.m_9236_() instanceof ServerLevel worldServer) {
                    MutableComponent message = Component.m_237115_("tip.heaven_block.telling_you").m_7220_(Component.m_237115_("tip.heaven_block.common_rarity").m_130940_(ChatFormatting.WHITE).m_130940_(ChatFormatting.BOLD));
                    player.m_5661_(message, false);
                    // A playsound command string run with a source derived from the player at
                    // m_20182_(); 0.25 and 2 are its volume and pitch arguments.
                    worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }

                // This is the only branch that sets a count; every other drop is a new single-item
                // stack.
                ItemStack dropStack = new ItemStack(VanillaAdditionItems.MINI_COAL.get(), ranCount);
                ModHelper.addDrop(player, dropStack);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else if (roll <= 90) {
                if (player.m_9236_() instanceof ServerLevel worldServer) {
                    MutableComponent message = Component.m_237115_("tip.heaven_block.telling_you").m_7220_(Component.m_237115_("tip.heaven_block.common_rarity").m_130940_(ChatFormatting.WHITE).m_130940_(ChatFormatting.BOLD));
                    player.m_5661_(message, false);
                    worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }

                // The pool array is turned into a list twice, once for the size given to
                // randy.nextInt and once for the lookup.
                ItemStack dropStack = new ItemStack(Arrays.stream(ModCustomEvents.commonDrop).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModCustomEvents.commonDrop).toList().size())));
                ModHelper.addDrop(player, dropStack);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            } else {
                // UNCOMMON
                // 5.75% Chance
                if (roll <= (90 + 5.75)) {
                    if (player.m_9236_() instanceof ServerLevel worldServer) {
                        MutableComponent message = Component.m_237115_("tip.heaven_block.telling_you").m_7220_(Component.m_237115_("tip.heaven_block.uncommon_rarity").m_130940_(ChatFormatting.YELLOW).m_130940_(ChatFormatting.BOLD));
                        player.m_5661_(message, false);
                        worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                    }
                    // Uncommon draws one item from uncommonDrop with no further split.
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModCustomEvents.uncommonDrop).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModCustomEvents.uncommonDrop).toList().size())));
                    ModHelper.addDrop(player, dropStack);
                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                } else {
                    // RARE
                    // 3.25% Chance
                    if (roll <= (90 + 5.75 + 3.25)) {
                        if (player.m_9236_() instanceof ServerLevel worldServer) {
                            MutableComponent message = Component.m_237115_("tip.heaven_block.telling_you").m_7220_(Component.m_237115_("tip.heaven_block.rare_rarity").m_130940_(ChatFormatting.AQUA).m_130940_(ChatFormatting.BOLD));
                            player.m_5661_(message, false);
                            worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                        }
                        // Rare covers rolls in (95.75, 99]; 90 + 5.75 + 3.25 is the cumulative
                        // ceiling, not a chance.
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModCustomEvents.rareDrop).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModCustomEvents.rareDrop).toList().size())));
                        ModHelper.addDrop(player, dropStack);
                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    } else {
                        // SUPER RARE
                        // 1% Chance
                        if (player.m_9236_() instanceof ServerLevel worldServer) {
                            MutableComponent message = Component.m_237115_("tip.heaven_block.telling_you").m_7220_(Component.m_237115_("tip.heaven_block.super_rare_rarity").m_130940_(ChatFormatting.LIGHT_PURPLE).m_130940_(ChatFormatting.BOLD));
                            player.m_5661_(message, false);
                            worldServer.m_7654_().m_129892_().m_230957_(player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                        }
                        // Anything above 99 lands here. Since the roll stays below 100, that is
                        // the last 1%, drawn from extremeRareDrop.
                        ItemStack dropStack = new ItemStack(Arrays.stream(ModCustomEvents.extremeRareDrop).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModCustomEvents.extremeRareDrop).toList().size())));
                        ModHelper.addDrop(player, dropStack);
                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                    }
                }
            }
        } else {
            // No roll is made here, and the held stack comes back without anything taken from it.
            return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, stack);
        }
    }
}
