// Stand-in for Minecraft's Language (stubs/): assets/<namespace>/lang/en_us.json of every loaded mod.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLLoader;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    @SuppressWarnings("unchecked")
    private Language() {
        for (Path root : FMLLoader.MOD_ROOTS) {
            if (!Files.isDirectory(root.resolve("assets"))) continue;
            try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(root.resolve("assets"))) {
                for (Path namespace : namespaces) {
                    Path file = namespace.resolve("lang/en_us.json");
                    // Only en_us.json is read, whatever the chosen language; a key found in
                    // several files keeps the value read last.
                    if (Files.exists(file)) table.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
