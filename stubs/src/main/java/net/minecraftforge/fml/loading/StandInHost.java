// Stand-in for Forge's hooks (ForgeHooks) and the game's own paths around the mod: one short path per player action
package net.minecraftforge.fml.loading;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;

public class StandInHost {
    // A player right-clicks with the stack in a hand.
    public static InteractionResultHolder<ItemStack> useItem(Player player, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result;
    }

    // The entity finishes using its item (eating, drinking): the result replaces the used stack.
    public static ItemStack finishUsingItem(LivingEntity entity) {
        InteractionHand hand = usedHand(entity);
        ItemStack stack = entity.m_21120_(hand);
        ItemStack result = stack.m_41720_().m_5922_(stack, entity.m_9236_(), entity);
        entity.m_21008_(hand, result);
        entity.m_5810_();
        return result;
    }

    // The entity lets go of its item (a bow) with timeLeft use ticks remaining.
    public static void releaseUsingItem(LivingEntity entity, int timeLeft) {
        ItemStack stack = entity.m_21120_(usedHand(entity));
        stack.m_41720_().m_5551_(stack, entity.m_9236_(), entity, timeLeft);
        entity.m_5810_();
    }

    private static InteractionHand usedHand(LivingEntity entity) {
        return entity.m_6117_() ? entity.m_7655_() : InteractionHand.MAIN_HAND;
    }

    // A player right-clicks the top of the block at pos.
    public static InteractionResult useBlock(Player player, InteractionHand hand, BlockPos pos) {
        Level level = player.m_9236_();
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit))) {
            return InteractionResult.PASS;
        }
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
    }

    // A player right-clicks the jukebox at pos with a music disc: the jukebox takes the disc and plays its sound.
    public static boolean playDisc(Player player, InteractionHand hand, BlockPos pos) {
        Level level = player.m_9236_();
        ItemStack stack = player.m_21120_(hand);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit))
                || !level.m_8055_(pos).m_60713_(Blocks.f_50131_) || !(stack.m_41720_() instanceof RecordItem disc)) {
            return false;
        }
        level.m_5594_(null, pos, disc.getSound(), SoundSource.RECORDS, 4.0F, 1.0F);
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
        return true;
    }

    // A player left-clicks the block at pos; true when a listener canceled it.
    public static boolean leftClickBlock(Player player, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
    }

    // A player attacks target with its main hand; true when the target was hurt.
    public static boolean attack(Player player, Entity target) {
        // Unlike Forge and the game, no AttackEntityEvent is posted and there is no crit,
        // enchantment bonus or cooldown scaling.
        ItemStack stack = player.m_21205_();
        if (stack.m_41720_().onLeftClickEntity(stack, player, target)) {
            return false;
        }
        AttributeInstance damage = player.m_21051_(Attributes.f_22281_);
        Collection<AttributeModifier> held = new ArrayList<>(stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_));
        held.removeIf(modifier -> damage.m_22111_(modifier.m_22209_()) != null);
        held.forEach(damage::m_22118_); // the held item's modifiers count while it is held
        float amount = (float) damage.m_22135_();
        held.forEach(damage::m_22130_);
        boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), amount);
        if (hurt && target instanceof LivingEntity living && !stack.m_41619_()) {
            stack.m_41720_().m_7579_(stack, living, player);
        }
        return hurt;
    }

    // Whether the player's main hand gets drops from the block.
    public static boolean harvestCheck(Player player, BlockState state) {
        boolean success = state.m_60734_().canHarvestBlock(state, player.m_9236_(), player.m_20183_(), player);
        PlayerEvent.HarvestCheck event = new PlayerEvent.HarvestCheck(player, state, success);
        MinecraftForge.EVENT_BUS.post(event);
        return event.canHarvest();
    }

    // The player's mining speed on the block at pos; -1 when a listener canceled it.
    public static float breakSpeed(Player player, BlockState state, BlockPos pos) {
        ItemStack stack = player.m_21205_();
        // Only the item's own speed: the game's efficiency, haste, water and airborne factors are
        // left out.
        float original = stack.m_41619_() ? 1.0f : stack.m_41720_().m_8102_(stack, state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, state, original, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    // The player has dug out the block at pos: it drops when harvestCheck allows, and (not in creative) the held item's m_6813_ runs.
    public static void breakBlock(Player player, BlockPos pos) {
        // No BlockEvent.BreakEvent is posted first, unlike Forge, so a listener cannot stop the
        // break.
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        boolean drops = !player.m_7500_() && harvestCheck(player, state);
        ItemStack stack = player.m_21205_();
        if (!player.m_7500_() && !stack.m_41619_()) {
            stack.m_41720_().m_6813_(stack, level, state, pos, player);
        }
        level.m_46961_(pos, drops);
    }

    // One game tick of every living entity in the level.
    public static void tick(Level level) {
        for (Entity entity : new ArrayList<>(level.entities())) {
            if (!(entity instanceof LivingEntity living) || living.isRemoved() || living.isDead()) { // ticks until its death is processed, even at NaN health
                continue;
            }
            Player player = living instanceof Player p ? p : null;
            if (player != null) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            }
            if (!MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living))) {
                living.f_19797_++;
                if (player != null) {
                    tickInventory(player, level);
                }
                if (living instanceof Mob mob) {
                    mob.m_8024_();
                }
            }
            if (player != null) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
    }

    // As the game does: slots count within main (36), armor (4) and offhand (1).
    private static void tickInventory(Player player, Level level) {
        List<ItemStack> stacks = player.m_150109_().allStacks();
        for (int i = 0; i < stacks.size(); i++) {
            int slot = i < 36 ? i : i < 40 ? i - 36 : i - 40;
            ItemStack stack = stacks.get(i);
            if (!stack.m_41619_()) {
                stack.m_41720_().m_6883_(stack, level, player, slot, slot == player.m_150109_().f_35977_);
            }
        }
    }

    // The entity lands after falling distance blocks: LivingFallEvent, then the fall damage unless canceled.
    public static boolean fall(LivingEntity entity, float distance) {
        LivingFallEvent event = new LivingFallEvent(entity, distance, 1.0F);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // Unlike the game, jump boost does not shorten the distance.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && entity.m_6469_(entity.m_269291_().fall(), damage);
    }

    // The dead player comes back as a new player in the same level.
    public static Player respawn(Player old) {
        Level level = old.m_9236_();
        level.entities().remove(old);
        Player player = old instanceof ServerPlayer && level instanceof ServerLevel server
                ? new ServerPlayer(server, old.m_36316_()) : new Player(level, old.m_36316_());
        if (level.m_46469_().m_46207_(GameRules.f_46133_)) {
            player.m_150109_().replaceWith(old.m_150109_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    // An arrow in the level hits the target (as the arrow's own hit): damage from its speed and base damage, a crit arrow
    // adding a random bonus, the arrow as direct and its owner as causing entity; an arrow that hurt leaves the level.
    public static boolean arrowHits(AbstractArrow arrow, Entity target) {
        int damage = (int) Math.ceil(Math.max(0.0, arrow.getShotVelocity() * arrow.m_36789_()));
        if (arrow.isCritArrow()) {
            damage += arrow.m_9236_().m_213780_().m_188503_(damage / 2 + 2);
        }
        if (arrow.m_20094_() > 0) {
            target.m_20254_(5);
        }
        boolean hurt = target.m_6469_(arrow.m_269291_().arrow(arrow, arrow.getOwner()), damage);
        if (hurt) {
            arrow.m_9236_().entities().remove(arrow);
        }
        return hurt;
    }

    // The player throws the stack; the item entity, or null when a listener canceled it.
    public static ItemEntity toss(Player player, ItemStack stack) {
        // The item gets no throw velocity, unlike the game's drop.
        ItemEntity item = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + player.m_20192_() - 0.3, player.m_20189_(), stack);
        item.m_32010_(40);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, player))) {
            return null;
        }
        player.m_9236_().m_7967_(item);
        return item;
    }

    // A furnace asks how long the stack burns (no vanilla fuel table: an item's own -1 means 0).
    public static int burnTime(ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        int own = stack.m_41720_().getBurnTime(stack, null);
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent(stack, own == -1 ? 0 : own, null);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getBurnTime();
    }

    // A spawn egg used at pos: the mob is made, placed, finalized and added to the level.
    public static Mob spawnFromEgg(ServerLevel level, Item egg, BlockPos pos) {
        if (!(egg instanceof ForgeSpawnEggItem spawnEgg)) {
            throw new IllegalArgumentException(egg + " is not a ForgeSpawnEggItem");
        }
        Mob mob = spawnEgg.getEntityType().create(level);
        mob.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        mob.m_6518_(level, new DifficultyInstance(level.m_46791_()), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        return mob;
    }
}
