/*
 * Implements a consumable gacha item. Its tooltip lists four rarity odds, and using it rolls one
 * of those rarities and hands the player a matching reward through ModHelper.addDrop. The
 * tooltip's 30/50/15/5 percentages match the cumulative thresholds 30, 80 and 95 that m_7203_
 * checks against a single roll. Each non-common tier then makes a second roll to choose between
 * two reward pools, picking an entry with ModHelper.randy. The chat message and sound command run
 * only on a ServerLevel, while the drop call runs on whichever side handles the use.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GachaUncommonItem extends Item {
    public GachaUncommonItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Adds an empty spacer line, then either the four detailed odds lines or a single short key
     * depending on Screen.m_96638_(), and always ends with a gray italic credit line. These
     * percentages are display text only, so changing the thresholds in m_7203_ needs a matching
     * edit here.
     */
    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level world, @NotNull List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237113_(""));
        if (Screen.m_96638_()) {
            list.add(Component.m_237115_("tip.heaven_block.drop_chance_gray").m_130940_(ChatFormatting.GRAY));
            // Each odds line joins a white literal percentage to a translated rarity name, colored
            // white, yellow, aqua and light purple from common to super rare; the four figures add
            // up to 100.00%.
            list.add(Component.m_237113_(" 30.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.common_rarity").m_130940_(ChatFormatting.WHITE)));
            list.add(Component.m_237113_(" 50.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.uncommon_rarity").m_130940_(ChatFormatting.YELLOW)));
            list.add(Component.m_237113_(" 15.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.rare_rarity").m_130940_(ChatFormatting.AQUA)));
            list.add(Component.m_237113_(" 05.00% ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("tip.heaven_block.super_rare_rarity").m_130940_(ChatFormatting.LIGHT_PURPLE)));
        } else {
            list.add(Component.m_237115_("tip.heaven_block.drop_chance_short"));
        }
        list.add(Component.m_237113_("Idea: sample_user").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
    }

    /**
     * Takes one item and resolves a reward only when player.m_21206_().m_41619_() is true. Every
     * resolved path returns SUCCESS holding the stack fetched from the used hand.
     */
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (player.m_21206_().m_41619_()) {
            // Removes one from player.m_21205_() unless m_7500_() is true, before any roll, so the
            // cost is paid whichever tier comes up.
            if (!player.m_7500_())
                player.m_21205_().m_41774_(1);
            // Math.random() gives [0,1), so roll lies in [0,100). For example, 12.4 is common,
            // 30.0 is still common because the test is inclusive, 57.3 is uncommon, 88.1 is rare
            // and 97.6 is super rare.
            double roll = Math.random() * 100; // one roll for the rarity, against the cumulative chances
            if (!(roll <= 30f)) {
                if (roll <= 80f) {
                    // The message and playsound are gated on the server level, but the pick and
                    // the addDrop call below run outside this check.
                    if (player.m_9236_() instanceof ServerLevel worldServer) {
                        player.m_5661_(
                                Component.m_237115_("tip.heaven_block.telling_you")
                                        .m_7220_(Component.m_237115_("tip.heaven_block.uncommon_rarity").m_130940_(ChatFormatting.YELLOW).m_130940_(ChatFormatting.BOLD)),
                                false);
                        // Executes the command string through m_7654_().m_129892_().m_230957_ with
                        // a source derived from the player; in that string "@p" picks the nearest
                        // player to the source and plays the hit sound at volume 0.25 and pitch 2.
                        worldServer.m_7654_().m_129892_().m_230957_(
                                player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                    }

                    // A second, independent roll splits the uncommon tier between
                    // uncommonSetOneAlt and uncommonSetTwo, so each pool gets about 25% of all
                    // uses (50% of 50%).
                    if (Math.random() * 100 <= 50f) {
                        // The array is streamed into a list twice, once for its size and once for
                        // get. The index comes from randy.nextInt with that size as the bound.
                        ItemStack dropStack = new ItemStack(
                                (Arrays.stream(ModHelper.uncommonSetOneAlt).toList().get(
                                        ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetOneAlt).toList().size())))
                        );
                        ModHelper.addDrop(player, dropStack);
                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                    } else {
                        ItemStack dropStack = new ItemStack(
                                (Arrays.stream(ModHelper.uncommonSetTwo).toList().get(
                                        ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())))
                        );
                        ModHelper.addDrop(player, dropStack);
                        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                    }
                } else {
                    // This is the band above 80 up to 95, 15% of uses; its inner roll picks
                    // rareSetOneAlt or rareSetTwo, about 7.5% of uses each.
                    if (roll <= 95f) {
                        if (player.m_9236_() instanceof ServerLevel worldServer) {
                            player.m_5661_(Component.m_237115_("tip.heaven_block.telling_you")
                                    .m_7220_(Component.m_237115_("tip.heaven_block.rare_rarity").m_130940_(ChatFormatting.AQUA).m_130940_(ChatFormatting.BOLD)), false);
                            worldServer.m_7654_().m_129892_().m_230957_(
                                    player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                    "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                        }
                        if (Math.random() * 100 <= 50f) {
                            ItemStack dropStack = new ItemStack(
                                    (Arrays.stream(ModHelper.rareSetOneAlt).toList().get(
                                            ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetOneAlt).toList().size())))
                            );
                            ModHelper.addDrop(player, dropStack);
                            return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                        } else {
                            ItemStack dropStack = new ItemStack(
                                    (Arrays.stream(ModHelper.rareSetTwo).toList().get(
                                            ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())))
                            );
                            ModHelper.addDrop(player, dropStack);
                            return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                        }
                    } else {
                        if (player.m_9236_() instanceof ServerLevel worldServer) {
                            player.m_5661_(Component.m_237115_("tip.heaven_block.telling_you")
                                    .m_7220_(Component.m_237115_("tip.heaven_block.super_rare_rarity").m_130940_(ChatFormatting.LIGHT_PURPLE).m_130940_(ChatFormatting.BOLD)), false);
                            worldServer.m_7654_().m_129892_().m_230957_(
                                    player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                    "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                        }
                        // About 5% of uses reach this branch. A second roll of 5 or more (about
                        // 95%) draws from extremeRareSetOne, and a roll below 5 gives
                        // OBA_HEBIUM_RING, roughly 0.05 × 0.05 = 0.25% of all uses.
                        if (Math.random() * 100 >= 5f) {
                            ItemStack dropStack = new ItemStack(
                                    (Arrays.stream(ModHelper.extremeRareSetOne).toList().get(
                                            ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())))
                            );
                            ModHelper.addDrop(player, dropStack);
                            return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                        } else {
                            ItemStack dropStack = new ItemStack(
                                    HeavenBlockModItems.OBA_HEBIUM_RING.get()
                            );
                            ModHelper.addDrop(player, dropStack);
                            return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
                        }
                    }
                }
            } else {
                // A roll at or below 30 lands here. The common tier announces itself like the
                // others but always gives one Items.f_42791_, with no pool and no second roll.
                if (player.m_9236_() instanceof ServerLevel worldServer) {
                    player.m_5661_(Component.m_237115_("tip.heaven_block.telling_you")
                            .m_7220_(Component.m_237115_("tip.heaven_block.common_rarity").m_130940_(ChatFormatting.WHITE).m_130940_(ChatFormatting.BOLD)), false);
                    worldServer.m_7654_().m_129892_().m_230957_(
                            player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                ItemStack dropStack = new ItemStack(
                        (                        Items.f_42791_)
                        );
                ModHelper.addDrop(player, dropStack);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
            }
       }
        // Reached only when the m_21206_ check fails; nothing is consumed or dropped.
        return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, itemstack);
    }
}
