// Stand-in for the host (the game's mod loader): events about a level.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;

public class LevelEvent {
    private final Level level;

    public LevelEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public static class Load extends LevelEvent {
        public Load(Level level) {
            super(level);
        }
    }
}
