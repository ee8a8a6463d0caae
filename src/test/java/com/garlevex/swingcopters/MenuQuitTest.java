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

    private static int savedBestScore() throws Exception {
        RecordStore store = RecordStore.openRecordStore("bestscore", false);
        int score = store.getRecord(1)[0];
        store.closeRecordStore();
        return score;
    }

    @Test
    public void exitSavesTheBestScoreAndTheNextStartLoadsIt() throws Exception {
        GameWorld.bestScore = 7;
        MenuTest.click(3);
        assertEquals(7, savedBestScore());
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Midlet);

        GameWorld.bestScore = 0;
        new MenuScreen();
        assertEquals(7, GameWorld.bestScore);
    }

    @Test
    public void backCommandOnTheMenuQuitsLikeExit() throws Exception {
        GameWorld.bestScore = 9;
        MenuTest.back();
        assertEquals(9, savedBestScore());
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Midlet);
    }
}
