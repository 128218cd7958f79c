// Stand-in for Minecraft's CommandSourceStack
package net.minecraft.commands;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public final Entity entity;
    public final Level level;
    public final Vec3 position;
    public final int permission;
    public final boolean suppressedOutput;

    public CommandSourceStack(Entity entity, Level level) {
        this(entity, level, entity.m_20182_(), 0, false);
    }

    private CommandSourceStack(Entity entity, Level level, Vec3 position, int permission, boolean suppressedOutput) {
        this.entity = entity;
        this.level = level;
        this.position = position;
        this.permission = permission;
        this.suppressedOutput = suppressedOutput;
    }

    public CommandSourceStack m_81348_(Vec3 position) { // withPosition
        return new CommandSourceStack(entity, level, position, permission, suppressedOutput);
    }

    /**
     * Always builds a new instance; the real method returns this object when the level is
     * unchanged.
     */
    public CommandSourceStack m_81325_(int permission) { // withPermission
        return new CommandSourceStack(entity, level, position, permission, suppressedOutput);
    }

    public CommandSourceStack m_81324_() { // withSuppressedOutput
        return new CommandSourceStack(entity, level, position, permission, true);
    }
}
