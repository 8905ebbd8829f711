package com.music.chunkcore;

import com.music.chunkcore.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: registers the item, the creative tab, the game rules and the network
 * channel while the mod is constructed.
 */
@Mod("chunkcore")
public class ChunkCore {

    public ChunkCore() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModGameRules.register();
        ModNetwork.register();
    }
}
