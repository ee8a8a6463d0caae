/*
 * Checks that quitting through the exit button or a Back command on the menu writes bestScore to
 * the record store named bestscore, and that building a MenuScreen reads it back.
 */
package com.garlevex.swingcopters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuQuitTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Host.start("org/microemu/device/large/device.xml");
    }

    /** The best score that the menu of the next start loads. */
    private static int savedBestScore() {
        // Zeroed first so that any other result can only come from the store.
        GameWorld.bestScore = 0;
        new MenuScreen();
        return GameWorld.bestScore;
    }

    @Test
    public void exitSavesTheBestScoreAndTheNextStartLoadsIt() throws Exception {
        GameWorld.bestScore = 300;
        MenuTest.click(3);
        // Once exit has run, the emulator no longer runs this MIDlet.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Midlet);
        assertEquals(300, savedBestScore());
    }

    @Test
    public void theFirstStartClosesTheNewScoreStore() throws Exception {
        // Opening with create and then deleting leaves no store, as on a first start.
        RecordStore.openRecordStore("bestscore", true).closeRecordStore();
        RecordStore.deleteRecordStore("bestscore");
        assertEquals(0, savedBestScore());
        // An open store can't be deleted
        RecordStore.deleteRecordStore("bestscore");
    }

    @Test
    public void backCommandOnTheMenuQuitsLikeExit() throws Exception {
        GameWorld.bestScore = 9;
        MenuTest.back();
        assertEquals(9, savedBestScore());
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Midlet);
    }
}
