// Stand-in for Forge's RegisterEvent (stubs/): fired once on the mod bus when the registries fill.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
