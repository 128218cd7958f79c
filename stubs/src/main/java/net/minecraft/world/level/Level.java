// Stand-in for Minecraft's Level
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    private static final DimensionType OVERWORLD = new DimensionType();

    public final boolean f_46443_; // isClientSide
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();
    public final List<Object> particles = new ArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final RandomSource random = new RandomSource();
    private Difficulty difficulty = Difficulty.NORMAL;
    private boolean day = true;
    private DamageSources damageSources;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    // blocks

    public void setBlockState(BlockPos pos, BlockState state) {
        // Nothing else happens here: no neighbour updates, no block entities and no flags, unlike
        // Minecraft's Level.setBlock. Air or null removes the entry, so m_8055_ then gives air's
        // default state.
        if (state == null || state.m_60734_() == Blocks.f_50016_) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = blocks.remove(pos);
        if (state == null) {
            return false;
        }
        Item item = state.m_60734_().m_5456_();
        // There is no loot table: at most one of the block's own item is dropped. Minecraft's
        // Level runs the block's loot table and also plays the break effects.
        if (drop && item != null && state.m_60800_(this, pos) >= 0) { // unbreakable blocks have no loot in the game
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(item)));
        }
        return true;
    }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < 320; y++) {
            if (blocks.containsKey(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) {
                return false;
            }
        }
        return true;
    }

    // entities

    public List<Entity> entities() {
        return entities;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player m_45930_(Entity entity, double distance) { // getNearestPlayer: within distance, any when negative
        Player nearest = null;
        for (Entity other : entities) {
            // Spectators count here too, whereas Minecraft's getNearestPlayer skips players in
            // spectator mode.
            if (other instanceof Player player && (distance < 0 || player.m_20280_(entity) <= distance * distance)
                    && (nearest == null || player.m_20280_(entity) < nearest.m_20280_(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    // world state

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDay(boolean day) {
        this.day = day;
    }

    public boolean m_46461_() {
        return day;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public DimensionType m_6042_() {
        // Every Level returns the same empty DimensionType, whereas in Minecraft each dimension
        // has its own.
        return OVERWORLD;
    }

    public RegistryAccess m_9598_() {
        return REGISTRY_ACCESS;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources(this);
        }
        return damageSources;
    }

    // records of what the mod asked for

    public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire,
            ExplosionInteraction interaction) {
        // Only the centre is recorded: no blocks break, no entity is hurt, and radius, fire and
        // interaction are ignored, unlike Minecraft's Level, which carries the explosion out.
        explosions.add(new Vec3(x, y, z));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // No sound is played: the event is only appended to playedSounds, and the position, volume
        // and pitch are dropped, here and in the other sound methods below.
        playedSounds.add(sound);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        playedSounds.add(sound);
    }

    public void m_245803_(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        playedSounds.add(sound);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
        playedSounds.add(sound);
    }

    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        playedSounds.add(sound);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
