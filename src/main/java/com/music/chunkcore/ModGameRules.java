package com.music.chunkcore;

import net.minecraft.world.level.GameRules;

public class ModGameRules {
    /**
     * Read by ChunkVisibilityHandler, which treats any value below 1 as 1.
     */
    public static GameRules.Key<GameRules.IntegerValue> DAYS_PER_HEART;
    public static GameRules.Key<GameRules.BooleanValue> SHOW_HUD;

    /**
     * Must run before any world loads, because both keys are null until then.
     */
    public static void register() {
        // Register 'chunkCoreDaysPerHeart' game rule, default is 1 day
        DAYS_PER_HEART = GameRules.register("chunkCoreDaysPerHeart", GameRules.Category.PLAYER, 
            GameRules.IntegerValue.create(1));

        // Register 'chunkCoreShowHud' game rule, default is true
        SHOW_HUD = GameRules.register("chunkCoreShowHud", GameRules.Category.PLAYER, 
            GameRules.BooleanValue.create(true));
    }
}
