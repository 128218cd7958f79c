// Stand-in for Minecraft's LivingEntity
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public InteractionHand f_20912_;
    public int f_20914_;
    public int f_20915_;
    public int f_20916_;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float health;
    private float absorption;
    private boolean dead;
    private boolean jumping;
    private int arrowCount;
    private int stingerCount;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        // With no registered supplier, this stub falls back to a builder chosen by class; the
        // game's constructor has no such fallback.
        if (supplier == null) {
            if (this instanceof Player) {
                supplier = Player.m_36340_().m_22265_();
            } else if (this instanceof Mob) {
                supplier = Mob.m_21552_().m_22265_();
            } else {
                supplier = m_21183_().m_22265_();
            }
        }
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    // health and attributes

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float value) {
        float max = m_21233_();
        this.health = value < 0.0F ? 0.0F : Math.min(value, max);
    }

    public float m_21233_() {
        AttributeInstance max = m_21051_(Attributes.f_22276_);
        return max == null ? 0.0F : (float) max.m_22135_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public void m_7911_(float amount) {
        this.absorption = Math.max(0.0F, amount);
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0.0F;
    }

    public boolean isDead() {
        return dead;
    }

    // effects

    public boolean m_7292_(MobEffectInstance instance) {
        // This stub swaps in the new instance whole and posts no events; the game merges it into
        // the existing instance, keeping a weaker but longer one hidden, and fires Forge's effect
        // events.
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old == null || instance.m_19564_() > old.m_19564_()
                || (instance.m_19564_() == old.m_19564_() && instance.getDuration() > old.getDuration())) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    // equipment and hands

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21190_(InteractionHand hand) {
    }

    public void m_6674_(InteractionHand hand) {
        this.f_20912_ = hand;
    }

    // using items

    public void m_6672_(InteractionHand hand) {
        // This stub posts no use-start event; under Forge, that event can cancel the use or change
        // its duration.
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            this.useItem = stack;
            this.useItemRemaining = stack.m_41779_();
            this.usedHand = hand;
        }
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21212_() {
        return useItemRemaining;
    }

    public void setUseItemRemainingTicks(int ticks) {
        this.useItemRemaining = ticks;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public void m_5810_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    // misc state

    public boolean m_6162_() {
        return false;
    }

    public void m_147240_(double strength, double x, double z) {
    }

    public void m_6862_(boolean jumping) {
        this.jumping = jumping;
    }

    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public void m_6598_(Player player) {
        this.lastHurtByPlayer = player;
    }

    public CombatTracker m_21231_() {
        return combatTracker;
    }

    public void m_21317_(int count) {
        this.arrowCount = count;
    }

    public void m_21321_(int count) {
        this.stingerCount = count;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    // hurt, death and drops

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This stub checks invulnerability without regard to the damage type and before posting
        // the attack event, and skips the cooldown, shield and armour steps; the game posts the
        // attack event first and lets invulnerability-bypassing damage through.
        if (m_9236_().f_46443_ || isInvulnerable() || isRemoved() || health <= 0.0F) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return false;
        }
        // The full amount comes off health in this stub; the game takes damage from absorption
        // first.
        m_21153_(health - damage.getAmount());
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (dead || isRemoved()) {
            return;
        }
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : collectDrops()) {
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
        }
        // In this stub, looting is fixed at 0 and recentlyHit at true; the game derives both from
        // the killer and from recent player hits.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true))) {
            for (ItemEntity drop : drops) {
                m_9236_().m_7967_(drop);
            }
        }
        // Non-players leave the level at once in this stub; in the game, a dead entity stays
        // through a twenty-tick death animation first.
        if (!(this instanceof Player)) {
            removeFromLevel();
        }
    }

    protected List<ItemStack> collectDrops() {
        return new ArrayList<>();
    }
}
