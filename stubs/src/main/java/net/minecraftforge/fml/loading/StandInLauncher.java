// Stand-in for Forge's mod loader (FML): the start of the stand-in game
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandInLauncher {
    // The loaded game: the mod, its server and level, and the creative tabs' contents by tab id.
    public record Game(String modId, Object mod, MinecraftServer server, ServerLevel level,
            Map<ResourceLocation, List<ItemStack>> tabs, Map<ResourceLocation, List<ItemStack>> vanillaTabAdditions) {
    }

    private static Game game;

    public static void main(String[] args) {
        print(boot());
    }

    // Loads the mod once per JVM; later calls return the same game.
    public static synchronized Game boot() {
        if (game == null) {
            try {
                game = load();
            } catch (Exception e) {
                throw new IllegalStateException("Loading the mod failed", e);
            }
        }
        return game;
    }

    private static Game load() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StandInLauncher.class.getClassLoader();
        }
        // Only the first META-INF/mods.toml the class loader finds is read, and only the first
        // modId in it, so a single mod is loaded, whereas FML loads every mod file it discovers
        // and every mod each one declares.
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId = modId(toml);
        List<Class<?>> classes = classesBeside(toml, loader);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Object mod = construct(classes, modId);
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        MinecraftForge.EVENT_BUS.start();
        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
        modBus.post(new EntityAttributeCreationEvent());
        setup(modBus, new FMLCommonSetupEvent());
        setup(modBus, new FMLClientSetupEvent());
        Map<ResourceLocation, List<ItemStack>> tabs = new LinkedHashMap<>();
        IForgeRegistry<CreativeModeTab> tabRegistry = ForgeRegistries.byKey(Registries.f_279569_);
        for (ResourceLocation id : tabRegistry.getKeys()) {
            List<ItemStack> contents = new ArrayList<>(tabRegistry.getValue(id).buildContents());
            contents.addAll(tabAdditions(modBus, ResourceKey.m_135785_(Registries.f_279569_, id)));
            tabs.put(id, contents);
        }
        Map<ResourceLocation, List<ItemStack>> vanilla = new LinkedHashMap<>();
        for (Field field : CreativeModeTabs.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ResourceKey.class) {
                @SuppressWarnings("unchecked")
                ResourceKey<CreativeModeTab> key = (ResourceKey<CreativeModeTab>) field.get(null);
                vanilla.put(key.m_135782_(), tabAdditions(modBus, key));
            }
        }
        // The server and level are built directly, with no world loading, and ServerStartingEvent
        // is the only server lifecycle event posted, whereas Forge also posts the about-to-start
        // and started events around it.
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return new Game(modId, mod, server, level, tabs, vanilla);
    }

    private static String modId(URL toml) throws Exception {
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            return m.group(1);
        }
    }

    // The classes of the directory or jar that holds META-INF/mods.toml, by name.
    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().map(JarEntry::getName).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith("module-info.class") && !name.endsWith("package-info.class")) {
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here: not part of the loaded mod
                }
            }
        }
        classes.sort(Comparator.comparing(Class::getName));
        return classes;
    }

    private static Object construct(List<Class<?>> classes, String modId) throws Exception {
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside META-INF/mods.toml");
    }

    private static void setup(IEventBus modBus, ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    private static List<ItemStack> tabAdditions(IEventBus modBus, ResourceKey<CreativeModeTab> key) {
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
        modBus.post(event);
        return event.getEntries();
    }

    private static void print(Game game) {
        System.out.println("Loaded mod " + game.modId() + " (" + game.mod().getClass().getName() + ")");
        printIds("Items", ForgeRegistries.ITEMS);
        printIds("Blocks", ForgeRegistries.BLOCKS);
        List<ResourceLocation> types = modIds(ForgeRegistries.ENTITY_TYPES);
        System.out.println("Entity types (" + types.size() + "):");
        for (ResourceLocation id : types) {
            AttributeSupplier supplier = DefaultAttributes.getSupplier(ForgeRegistries.ENTITY_TYPES.getValue(id));
            System.out.println("  " + id + ": " + (supplier == null ? "no attributes" : supplier.baseValues().entrySet().stream()
                    .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(", "))));
        }
        printIds("Sounds", ForgeRegistries.SOUND_EVENTS);
        game.tabs().forEach((id, stacks) -> System.out.println("Tab " + id + " (" + stacks.size() + "): " + names(stacks)));
        game.vanillaTabAdditions().forEach((id, stacks) -> System.out.println("Added to vanilla tab " + id + " (" + stacks.size() + "): " + names(stacks)));
    }

    private static List<ResourceLocation> modIds(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> !id.m_135827_().equals("minecraft")).collect(Collectors.toList());
    }

    private static void printIds(String what, IForgeRegistry<?> registry) {
        List<ResourceLocation> ids = modIds(registry);
        System.out.println(what + " (" + ids.size() + "): " + ids.stream().map(Object::toString).collect(Collectors.joining(", ")));
    }

    private static String names(List<ItemStack> stacks) {
        return stacks.stream().map(stack -> {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            return (id != null ? id.toString() : String.valueOf(stack.m_41720_())) + (stack.m_41613_() > 1 ? " x" + stack.m_41613_() : "");
        }).collect(Collectors.joining(", "));
    }
}
