/*
 * Declares the mod's entity types and hooks them into setup. Each type is queued on REGISTRY
 * through the register helper. Because the class subscribes on the MOD bus, its two static
 * handlers receive loading events. The setup handler calls each entity class's init, and the
 * attribute handler pairs every registered type with the table built by that class's m_34328_().
 * All four types share the MONSTER category, a packet-based client factory and the m_20699_ values
 * 0.6 and 1.95.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeavenBlockModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "heaven_block");

    public static final RegistryObject<EntityType<ArmorGuardianEntity>> ARMOR_GUARDIAN = register("armor_guardian",
            EntityType.Builder.<ArmorGuardianEntity>m_20704_(ArmorGuardianEntity::new, MobCategory.MONSTER)
                    .setCustomClientFactory(ArmorGuardianEntity::new).m_20699_(0.6f, 1.95f));
    public static final RegistryObject<EntityType<SwordGuardianEntity>> SWORD_GUARDIAN = register("sword_guardian",
            EntityType.Builder.<SwordGuardianEntity>m_20704_(SwordGuardianEntity::new, MobCategory.MONSTER)
                    .setCustomClientFactory(SwordGuardianEntity::new).m_20699_(0.6f, 1.95f));
    public static final RegistryObject<EntityType<ToolBossEntity>> TOOL_BOSS = register("tool_boss",
            EntityType.Builder.<ToolBossEntity>m_20704_(ToolBossEntity::new, MobCategory.MONSTER)
                    .setCustomClientFactory(ToolBossEntity::new).m_20699_(0.6f, 1.95f));
    public static final RegistryObject<EntityType<BattleBossEntity>> BATTLE_BOSS = register("battle_boss",
            EntityType.Builder.<BattleBossEntity>m_20704_(BattleBossEntity::new, MobCategory.MONSTER)
                    .setCustomClientFactory(BattleBossEntity::new).m_20699_(0.6f, 1.95f));

    /**
     * The builder is captured, and m_20712_ is called with the same registry name only inside the
     * supplier, so each type is built when the registry event fires rather than at class load.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
            EntityType.Builder<T> entityTypeBuilder) {
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    /**
     * enqueueWork defers the four calls until the parallel part of common setup ends and then runs
     * them in order on the main thread.
     */
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ArmorGuardianEntity.init();
            SwordGuardianEntity.init();
            ToolBossEntity.init();
            BattleBossEntity.init();
        });
    }

    /**
     * Each get() is valid only after the entity registry event has filled these fields. A type
     * added above without a matching put here would get no attribute table from this handler.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ARMOR_GUARDIAN.get(), ArmorGuardianEntity.m_34328_().m_22265_());
        event.put(SWORD_GUARDIAN.get(), SwordGuardianEntity.m_34328_().m_22265_());
        event.put(TOOL_BOSS.get(), ToolBossEntity.m_34328_().m_22265_());
        event.put(BATTLE_BOSS.get(), BattleBossEntity.m_34328_().m_22265_());
    }
}
