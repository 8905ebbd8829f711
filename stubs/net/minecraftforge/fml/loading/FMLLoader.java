// Stand-in for Forge's mod loading (stubs/): scans the compiled classes beside each META-INF/mods.toml,
// constructs the @Mod classes, registers the @Mod.EventBusSubscriber classes and fires registration.
package net.minecraftforge.fml.loading;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class FMLLoader {
    /** The root of each loaded mod file, where its assets/ and data/ lie. */
    public static final List<Path> MOD_ROOTS = new ArrayList<>();
    private static Dist dist;

    public static Dist getDist() {
        return dist;
    }

    public static void load(Dist side) throws Exception {
        dist = side;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ClassLoader loader = FMLLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            MOD_ROOTS.add(root);
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(file -> file.toString().endsWith(".class")).toList();
            }
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files) {
                String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
            for (Class<?> type : classes) {
                // The @Mod value is not checked against the ids in mods.toml, as Forge does.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The modid setting is ignored, while Forge registers a subscriber only for its
                // own mod.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        // One RegisterEvent for all registries, where Forge posts one per registry among other
        // lifecycle events.
        modBus.post(new RegisterEvent());
    }
}
