// Stand-in for Forge's ForgeRegistries
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = registry("block");
    public static final IForgeRegistry<Item> ITEMS = registry("item");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry("sound_event");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry("entity_type");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = registry("attribute");
    static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    // The order the game fires registration in.
    private static final List<IForgeRegistry<?>> ORDER = List.of(BLOCKS, ITEMS, SOUND_EVENTS, ENTITY_TYPES, ATTRIBUTES, CREATIVE_MODE_TABS);

    static {
        // Only vanilla sound events are filled in beforehand, so the block, item, entity type,
        // attribute and tab registries start empty, unlike Forge's, which hold every vanilla
        // entry.
        for (Field field : SoundEvents.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == SoundEvent.class) {
                try {
                    SoundEvent sound = (SoundEvent) field.get(null);
                    SOUND_EVENTS.register(sound.m_11660_(), sound);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static <V> IForgeRegistry<V> registry(String name) {
        return new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", name)));
    }

    // Host: the registries in registration order.
    public static List<IForgeRegistry<?>> inOrder() {
        return ORDER;
    }

    // Host: the registry with this key.
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (IForgeRegistry<?> registry : ORDER) {
            if (registry.getRegistryKey().equals(key)) {
                return (IForgeRegistry<V>) registry;
            }
        }
        throw new IllegalArgumentException("No registry " + key);
    }
}
