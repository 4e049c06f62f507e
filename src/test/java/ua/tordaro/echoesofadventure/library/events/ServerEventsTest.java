/*
 * Checks that world data is read when a server level loads and written when the level saves, using
 * files in a temporary folder. The folder holds one file per addon, named by the prefixed id plus
 * ".dat", that stores {number:n}. On load, only handlers that are active and handle saved data
 * read their file. On save, only handlers marked dirty get their file written.
 */
package ua.tordaro.echoesofadventure.library.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ua.tordaro.echoesofadventure.TestHandler;
import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.api.LibraryDataRegistry;

class ServerEventsTest {
    /**
     * JUnit gives each test a new empty folder, so files from one test never reach another.
     */
    @TempDir
    Path folder;

    private void writeNumber(String name, long number) throws IOException {
        try (OutputStream out = Files.newOutputStream(folder.resolve(name + ".dat"))) {
            NbtIo.m_128947_(TestHandler.number(number), out);
        }
    }

    private long readNumber(String name) throws IOException {
        try (InputStream in = Files.newInputStream(folder.resolve(name + ".dat"))) {
            return NbtIo.m_128939_(in).m_128454_("number");
        }
    }

    @Test
    void levelLoadReadsEachActiveHandlersFileAndAWorldSaveWritesWhatWasMarkedDirty() throws IOException {
        // "world_a" is active through its loaded prefixed mod, and "world_b" through force-save.
        ModList.get().load("echoesofadventure_world_a");
        TestHandler saved = new TestHandler("world_a", AddonType.SAVED_DATA, false);
        TestHandler both = new TestHandler("echoesofadventure_world_b", AddonType.BOTH, true);
        // File names always use the prefixed id, whether or not the handler registered with the
        // prefix.
        writeNumber("echoesofadventure_world_a", 7);
        writeNumber("echoesofadventure_world_b", 2);
        ServerLevel level = new ServerLevel(folder);

        ServerEvents.onWorldLoad(new LevelEvent.Load(level));
        assertEquals(7, saved.world);
        assertEquals(2, both.world);

        saved.world = 9;
        both.world = 4;
        // Marking by bare id is enough, and only this handler is marked.
        LibraryDataRegistry.markWorldDataDirty(level, "world_a");
        level.save();
        assertEquals(9, readNumber("echoesofadventure_world_a"));
        // "world_b" was not marked, so its file keeps 2 even though the handler now holds 4.
        assertEquals(2, readNumber("echoesofadventure_world_b"));

        LibraryDataRegistry.markWorldDataDirty(level, "world_b");
        level.save();
        // Once marked, the next save writes the handler's current value.
        assertEquals(4, readNumber("echoesofadventure_world_b"));
    }

    @Test
    void inactiveAndPlayerOnlyHandlersAndClientLevelsReadNoWorldData() throws IOException {
        TestHandler inactive = new TestHandler("world_off", AddonType.SAVED_DATA, false);
        TestHandler playerOnly = new TestHandler("world_player", AddonType.PLAYER_DATA, true);
        writeNumber("echoesofadventure_world_off", 5);
        writeNumber("echoesofadventure_world_player", 5);

        ServerLevel level = new ServerLevel(folder);
        ServerEvents.onWorldLoad(new LevelEvent.Load(level));
        // The inactive handler and the PLAYER_DATA handler both keep their start value of 0, even
        // though their files hold 5.
        assertEquals(0, inactive.world);
        assertEquals(0, playerOnly.world);

        inactive.world = 8;
        // This handler is inactive, yet once marked dirty its value is still written on save, as
        // the asserts below expect.
        LibraryDataRegistry.markWorldDataDirty(level, "world_off");
        level.save();
        // Saving writes the handler's value out and leaves it unchanged.
        assertEquals(8, inactive.world);
        assertEquals(8, readNumber("echoesofadventure_world_off"));

        TestHandler active = new TestHandler("world_client", AddonType.SAVED_DATA, true);
        writeNumber("echoesofadventure_world_client", 5);
        // A client level load reads nothing, even for an active forced SAVED_DATA handler.
        ServerEvents.onWorldLoad(new LevelEvent.Load(new ClientLevel()));
        assertEquals(0, active.world);
    }
}
