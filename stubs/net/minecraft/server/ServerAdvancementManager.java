// Stand-in for Minecraft's ServerAdvancementManager (stubs/): reads data/<namespace>/advancements/<path>.json
// of every loaded mod; only the criteria names are kept.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLLoader;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        // Only advancements under the mods' own data folders exist here; Minecraft also loads its
        // vanilla ones.
        for (Path root : FMLLoader.MOD_ROOTS) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> walk = Files.walk(data)) {
                for (Path file : walk.filter(file -> file.toString().endsWith(".json")).toList()) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("advancements")) continue;
                    String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                    advancements.put(new ResourceLocation(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                            new Advancement(JsonParser.parseString(Files.readString(file)).getAsJsonObject()
                                    .getAsJsonObject("criteria").keySet()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Null when no advancement has that id. */
    public Advancement getAdvancement(ResourceLocation id) {
        return advancements.get(id);
    }
}
