// Stand-in for Minecraft's AdvancementProgress (stubs/): one player's progress on one advancement.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(Advancement advancement) {
        remaining = new HashSet<>(advancement.criteria);
    }

    /** False when the advancement has no such criterion or it was granted before. */
    public boolean grantProgress(String criterion) {
        return remaining.remove(criterion);
    }

    public boolean isDone() {
        return remaining.isEmpty();
    }
}
