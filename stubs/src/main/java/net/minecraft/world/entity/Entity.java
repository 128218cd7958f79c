// Stand-in for Minecraft's Entity
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int f_19802_;
    public int f_19797_;
    public float f_19789_;

    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    protected float yRot, xRot;
    private CompoundTag persistentData;
    private Component customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean invisible;
    private int remainingFireTicks;
    private int airSupply = 300;
    private int ticksFrozen;
    private float maxUpStep = 0.6F;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean canUpdate = true;
    private boolean addedToWorld;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public float m_20205_() {
        return type == null ? 1.0F : type.getBbWidth();
    }

    private float bbHeight() {
        return type == null ? 2.0F : type.getBbHeight();
    }

    public float m_20192_() {
        return bbHeight() * 0.85F;
    }

    public AABB m_20191_() {
        double r = m_20205_() / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + bbHeight(), z + r);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    protected void removeFromLevel() {
        removed = true;
        if (level != null) {
            level.entities().remove(this);
        }
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_9236_());
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    /**
     * Without a custom name, this stub gives a literal of the type's name, or entity; the game
     * gives the type's translatable description.
     */
    public Component m_5446_() {
        if (customName != null) {
            return customName;
        }
        return Component.m_237113_(type == null || type.name == null ? "entity" : type.name);
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /**
     * This stub skips the fire protection reduction that the game applies to living entities.
     */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public void m_7311_(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_20095_() {
        this.remainingFireTicks = 0;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * This stub always gives false; the game reports whether the entity touches water.
     */
    public boolean m_20069_() {
        return false;
    }

    public void m_20301_(int air) {
        this.airSupply = air;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public float m_213856_() {
        return 1.0F;
    }

    public void m_6001_(double dx, double dy, double dz) {
    }

    public void m_274367_(float step) {
        this.maxUpStep = step;
    }

    public boolean m_6072_() {
        return true;
    }

    public double m_6049_() {
        return 0.0;
    }

    /**
     * This stub gives null; the game builds a spawn packet for the entity.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    public void canUpdate(boolean value) {
        this.canUpdate = value;
    }

    public void onAddedToWorld() {
        this.addedToWorld = true;
    }
}
