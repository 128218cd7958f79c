// Stand-in for Minecraft's Projectile
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private Entity owner;
    private float shotVelocity;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    protected void setOwner(Entity owner) {
        this.owner = owner;
    }

    public float getShotVelocity() {
        return shotVelocity;
    }

    /**
     * Only stores angles and speed; Minecraft's also sets motion with random spread.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        this.xRot = xRot;
        this.yRot = yRot;
        this.shotVelocity = velocity;
    }
}
