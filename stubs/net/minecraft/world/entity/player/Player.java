// Stand-in for Minecraft's Player (stubs/): inventory, abilities, and the messages it was told, kept for reading.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getSelected();
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // actionBar is ignored, so action-bar text lands in messages like chat.
        messages.add(message);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // An empty stack still makes an entity; Minecraft returns null for it.
        ItemEntity entity = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }
}
