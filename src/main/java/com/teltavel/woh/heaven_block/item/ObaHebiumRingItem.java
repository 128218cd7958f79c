/*
 * Ring item that flips a ringOn boolean in its stack's tag on each use, plus a nested event
 * subscriber that keeps a shared list of player keys in step with that tag. RingStateProcedure
 * turns the tag into 1 or 0, ringOn checks the stacks from m_21205_ and m_21206_, and the
 * END-phase tick handler adds a player's key when a switched-on ring is found and removes it when
 * none is.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.procedures.RingStateProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

public class ObaHebiumRingItem extends Item {

    public ObaHebiumRingItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A missing tag reads as false, so the first use switches the ring on and the next one
        // switches it off; nothing here checks which side the level is on.
        stack.m_41784_().m_128379_("ringOn", !stack.m_41784_().m_128471_("ringOn"));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class ObaHebun {
        /**
         * Public and handed out as-is by getPlayersActivatedRing, so every reader shares this one
         * list; the wrapper makes single calls atomic but not the contains-then-add sequence in
         * the tick handler.
         */
        public static List<String> playersActivatedRing = Collections.synchronizedList(new ArrayList<>());

        // Same key as HebiumItem.abilityHandler: player name plus client/server side
        public static String playerKey(Player player) {
            return HebiumItem.abilityHandler.playerKey(player);
        }

        public static List<String> getPlayersActivatedRing() {
            return playersActivatedRing;
        }

        public static boolean ringOn(Player player) {
            return isRingOn(player.m_21205_()) || isRingOn(player.m_21206_());
        }

        private static boolean isRingOn(ItemStack stack) {
            // Both checks must pass, so another item that happens to carry a ringOn tag does not
            // count.
            return stack.m_41720_() == HeavenBlockModItems.OBA_HEBIUM_RING.get() && RingStateProcedure.execute(stack) == 1;
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            if (event.phase == TickEvent.Phase.END) {
                String key = playerKey(player);
                boolean hasRingOn = ringOn(player);
                // Adding only when the key is absent keeps at most one entry per key, so a single
                // remove call is enough to clear it.
                if (playersActivatedRing.contains(key)) {
                    if (!hasRingOn) {
                        playersActivatedRing.remove(key);
                    }
                } else if (hasRingOn) {
                    playersActivatedRing.add(key);
                }
            }
        }
    }
}
