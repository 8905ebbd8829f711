// Stand-in for Minecraft's CompoundTag (stubs/): named values as saved data holds them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putLongArray(String key, long[] value) {
        tags.put(key, value.clone());
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public long[] getLongArray(String key) {
        // Gives a copy; Minecraft gives back the stored array itself, shared with the tag.
        return tags.get(key) instanceof long[] value ? value.clone() : new long[0];
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }
}
