// Stand-in for Minecraft's Player
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private boolean creative;

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_)
                .m_22266_(ForgeMod.BLOCK_REACH.get())
                .m_22266_(ForgeMod.ENTITY_REACH.get());
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.f_35937_ = creative;
        abilities.f_35936_ = creative;
        abilities.f_35934_ = creative;
        if (!creative) {
            abilities.f_35935_ = false;
        }
    }

    /**
     * Always false here, whereas real players report the spectator game mode.
     */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Blocks every source when invulnerable; the real player lets sources that bypass
        // invulnerability, such as /kill, through and scales damage by difficulty.
        if (abilities.f_35934_) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem bow)) {
            return ItemStack.f_41583_;
        }
        Predicate<ItemStack> supported = bow.m_6437_();
        if (supported.test(m_21206_())) {
            return m_21206_();
        }
        if (supported.test(m_21205_())) {
            return m_21205_();
        }
        for (ItemStack stack : inventory.allStacks()) {
            if (supported.test(stack)) {
                return stack;
            }
        }
        return m_7500_() ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    public void m_36246_(Stat<?> stat) {
    }

    /**
     * Always full strength, whereas the real value grows with ticks since the last swing.
     */
    public float m_36403_(float partialTick) {
        return 1.0F;
    }

    public void m_36346_() {
    }

    public void m_5704_(Entity target) {
    }

    public void m_5700_(Entity target) {
    }

    public void m_36384_(boolean sprinting) {
    }

    public void m_252836_() {
    }

    @Override
    protected List<ItemStack> collectDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            return drops;
        }
        // Unlike the real player, this drops items with Curse of Vanishing instead of destroying
        // them.
        for (ItemStack stack : inventory.allStacks()) {
            if (!stack.m_41619_()) {
                drops.add(stack);
            }
        }
        inventory.clearContent();
        return drops;
    }
}
