// Stand-in for Minecraft's Advancement (stubs/): done when each of its criteria is granted.
package net.minecraft.advancements;

import java.util.Set;

public class Advancement {
    final Set<String> criteria;

    public Advancement(Set<String> criteria) {
        this.criteria = Set.copyOf(criteria);
    }
}
