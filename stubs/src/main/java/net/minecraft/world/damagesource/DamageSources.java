// Stand-in for Minecraft's DamageSources
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DamageSources {
    private final Level level;

    public DamageSources(Level level) {
        this.level = level;
    }

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key);
    }

    public DamageSource m_287172_() {
        return new DamageSource(holder(DamageTypes.GENERIC));
    }

    public DamageSource m_269341_() {
        return new DamageSource(holder(DamageTypes.FELL_OUT_OF_WORLD));
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(holder(DamageTypes.PLAYER_ATTACK), player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(holder(DamageTypes.MOB_ATTACK), mob);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        // A null owner makes the arrow the causing entity in this stub; the game leaves the
        // causing entity null.
        return new DamageSource(holder(DamageTypes.ARROW), arrow, owner == null ? arrow : owner);
    }

    public DamageSource fall() {
        return new DamageSource(holder(DamageTypes.FALL));
    }
}
