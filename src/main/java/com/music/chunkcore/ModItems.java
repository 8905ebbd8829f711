/*
 * Declares the mod's deferred item register with one item, the heart, which stacks to 16 and has
 * epic rarity. register(eventBus) must be called on the mod bus for the entry to be registered.
 */
package com.music.chunkcore;

import com.music.chunkcore.item.HeartOfTheChunkItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "chunkcore");

    /**
     * RegistryObject.get() on this field works only after the register has fired.
     */
    public static final RegistryObject<Item> HEART_OF_THE_CHUNK = ITEMS.register("heart_of_the_chunk", 
            () -> new HeartOfTheChunkItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
