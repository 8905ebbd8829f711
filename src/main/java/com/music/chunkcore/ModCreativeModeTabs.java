/*
 * Registers one creative tab through a deferred register, with the heart item as both its icon and
 * its only entry. register(eventBus) has to be called on the mod event bus during setup, or the
 * tab never reaches the game registry.
 */
package com.music.chunkcore;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "chunkcore");

    /**
     * The icon and item lambdas run only when the tab is built and shown, after ModItems has
     * registered the heart, so calling get() there is valid.
     */
    public static final RegistryObject<CreativeModeTab> CHUNK_CORE_TAB = CREATIVE_MODE_TABS.register("chunkcore_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.HEART_OF_THE_CHUNK.get()))
                    .title(Component.translatable("creativetab.chunkcore_tab"))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.HEART_OF_THE_CHUNK.get());
                    })
                    .build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
