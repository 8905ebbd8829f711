// Stand-in for Forge's IForgeRegistry (stubs/): names a registry for DeferredRegister.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
