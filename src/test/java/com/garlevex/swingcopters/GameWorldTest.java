/*
 * Drives the game screen by hand on a large-screen device with the MIDlet started once per class.
 * Each test starts a round through the menu's first button, then calls update and the touch
 * handler itself and reads private fields through Host.get. The helpers build on each other: tap
 * starts or reverses a swing, hover keeps the copter near the centre, and crashAtEdgeAndLand lets
 * it hit the edge and fall. GameWorld.bestScore is static and outlives a test, so tests that check
 * it set it first.
 */
package com.garlevex.swingcopters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.NumberLabel;
import unnamed.Screen;
import unnamed.Sprite;
import unnamed.Widget;

public class GameWorldTest {

    private GameWorld world;
    private Copter copter;

    @BeforeClass
    public static void startPhone() throws Exception {
        Host.start("org/microemu/device/large/device.xml");
    }

    @Before
    public void play() {
        // Going back to the menu and pressing its first button opens the game world on a fresh
        // round, with state 0 and the beams at their start rows, whatever the last test left
        // behind.
        Host.game.setScreen(Midlet.menuScreen);
        MenuTest.click(0);
        world = Midlet.gameWorld;
        copter = (Copter) Host.get(world, "copter");
    }

    private void tap() {
        // Type 1 is touch down, which GameWorld routes to tap; it ignores the coordinates.
        Host.screen().onTouch(Host.game, 1, 120, 160);
    }

    /** Taps after every update, so the copter swings by one pixel at the centre, clear of every row. */
    private void hover(int updates) {
        for (int i = 0; i < updates; i++) {
            world.update();
            tap();
        }
    }

    private void hoverThroughFirstGap() {
        // Passes once the lowest row's y reaches 32 below the copter's bottom edge; a row that is
        // recycled meanwhile is replaced at index 0, so the check follows whichever row is lowest.
        while (world.beams[0].y < copter.y + copter.height + 32) {
            hover(1);
        }
    }

    private void crashAtEdgeAndLand() {
        // Without taps the swing never reverses, so the copter reaches the screen edge and crash
        // moves the state to 3; land then moves it to 4.
        while (world.state == 1) {
            world.update();
        }
        assertEquals(3, world.state);
        while (world.state == 3) {
            world.update();
        }
    }

    private Widget clouds() {
        return (Widget) Host.get(world, "clouds");
    }

    private String shownNumber(String label) {
        // Reads the label's private text, the digits last given to setNumber.
        return (String) Host.get(Host.get(world, label), "text");
    }

    private boolean shown(String label) {
        return ((Widget) Host.get(world, label)).visible;
    }

    @Test
    public void tapStartsASwingThatSpeedsUpAndASecondTapReversesIt() {
        // In state 0 an update may move neither the copter, the lowest row nor the clouds.
        int x = copter.x;
        int beamY = world.beams[0].y;
        int cloudY = clouds().absY;
        world.update();
        assertEquals(x, copter.x);
        assertEquals(beamY, world.beams[0].y);
        assertEquals(cloudY, clouds().absY);

        tap();
        int propOffset = world.prop.x - copter.x;
        // The swing speeds up by adding the last two steps and stops growing at 21, so nine
        // updates move the copter 1+1+2+3+5+8+13+21+21 = 75 pixels right.
        int[] steps = {1, 1, 2, 3, 5, 8, 13, 21, 21};
        for (int i = 0; i < steps.length; i++) {
            world.update();
            x += steps[i];
            assertEquals(x, copter.x);
        }
        assertEquals(propOffset, world.prop.x - copter.x);
        tap();
        world.update();
        // A reversal starts again at the slowest step, one pixel the other way.
        assertEquals(x - 1, copter.x);
        assertEquals(1, world.state);
    }

    @Test
    public void beamsMoveDownAndTheLowestRowComesBackAboveTheTop() {
        tap();
        Sprite hammer = (Sprite) Host.get(world.beams[0], "hammerA");
        int frame = ((Integer) Host.get(hammer, "currentFrame")).intValue();
        int y = world.beams[0].y;
        int cloudY = clouds().absY;
        // Four updates move the row and the clouds 16 pixels, 4 pixels each, and advance the
        // hammer's animation.
        hover(4);
        assertEquals(y + 16, world.beams[0].y);
        assertEquals(cloudY + 16, clouds().absY);
        assertFalse(frame == ((Integer) Host.get(hammer, "currentFrame")).intValue());

        // Once the lowest row's y reaches the screen height, the next update recycles it to the
        // top.
        while (world.beams[0].y < world.height) {
            hover(1);
        }
        BeamObstacle middle = world.beams[1];
        BeamObstacle top = world.beams[2];
        int middleY = middle.y;
        int topY = top.y;
        hover(1);
        assertSame(middle, world.beams[0]);
        assertSame(top, world.beams[1]);
        // Every row moved once, the recycled one included
        assertEquals(middleY + 4, world.beams[0].y);
        assertEquals(topY + 4, world.beams[1].y);
        assertEquals(world.beams[1].y - 200, world.beams[2].y);
        // The recycled row's x is -78 minus a multiple of 8 below 64; an x of -94 gives an offset
        // of 16.
        int offset = -78 - world.beams[2].x;
        assertTrue(offset >= 0 && offset < 64 && offset % 8 == 0);
    }

    @Test
    public void passingThroughAGapScoresOnePointShownAtTheTop() {
        tap();
        hoverThroughFirstGap();
        assertEquals("1", shownNumber("scoreLabel"));
        assertTrue(((Widget) Host.get(world, "scoreLabel")).y < copter.y);
    }

    @Test
    public void aRightAlignedNumberEndsAtTheLabelsX() {
        NumberLabel label = (NumberLabel) Host.get(world, "scoreLabel");
        label.setNumber(10, Graphics.RIGHT);
        Graphics g = Image.createImage(world.width, world.height).getGraphics();
        label.paint(g);
        // The clip stays on the last digit drawn
        assertEquals(((Widget) Host.get(label, "parent")).x + label.x - label.getFrameWidth(), g.getClipX());
    }

    @Test
    public void crashAtTheEdgeFallsToTheBottomAndGameOverShowsARaisedBestScore() {
        // Reset so that a score of 1 raises the best score.
        GameWorld.bestScore = 0;
        tap();
        hoverThroughFirstGap();
        crashAtEdgeAndLand();
        assertEquals(4, world.state);
        assertTrue(copter.y >= world.height - 32);
        assertTrue(shown("endScoreLabel"));
        assertTrue(shown("bestScoreLabel"));
        assertEquals("1", shownNumber("endScoreLabel"));
        assertEquals("1", shownNumber("bestScoreLabel"));
        assertEquals(1, GameWorld.bestScore);
    }

    @Test
    public void bestScoreStaysWhenNotBeatenAndTapsWhileFallingAreIgnored() {
        GameWorld.bestScore = 5;
        tap();
        // Flies straight into the edge with no point, so the crash happens at a score of 0.
        while (world.state == 1) {
            world.update();
        }
        // Tap has no case for state 3, so the falling copter ignores it.
        tap();
        assertEquals(3, world.state);
        crashAtEdgeAndLand();
        assertEquals(5, GameWorld.bestScore);
        assertEquals("0", shownNumber("endScoreLabel"));
        assertEquals("5", shownNumber("bestScoreLabel"));
    }

    @Test
    public void hittingABeamOrAHammerCrashes() {
        tap();
        // Puts the row's beam 20 pixels left of the copter at its height, so they overlap.
        world.beams[0].setPosition(copter.x - 20, copter.y);
        world.update();
        assertEquals(3, world.state);

        // Starts a new round directly, without going through the menu.
        world.onShow();
        tap();
        BeamObstacle row = world.beams[0];
        Widget hammer = (Widget) Host.get(row, "hammerA");
        // Put the hammer's hitbox on the copter's; the beam halves and the gap stay above it
        row.setPosition(row.x + copter.absX - hammer.absX, row.y + copter.absY - hammer.absY - 4);
        world.update();
        assertEquals(3, world.state);
    }

    @Test
    public void tapAtGameOverStartsANewRound() {
        tap();
        hoverThroughFirstGap();
        crashAtEdgeAndLand();
        tap();
        assertEquals(0, world.state);
        assertEquals("0", shownNumber("scoreLabel"));
        assertFalse(shown("endScoreLabel"));
        assertFalse(shown("bestScoreLabel"));
        assertEquals((world.width - copter.width) >> 1, copter.x);
        // A new round puts the clouds a full height above the top.
        assertEquals(-clouds().absHeight, clouds().absY);
        for (int i = 0; i < 3; i++) {
            // Rows restart at -32, -232 and -432.
            assertEquals(-32 - 200 * i, world.beams[i].y);
        }
    }

    @Test
    public void theMainLoopUpdatesOncePerFrameDelay() throws Exception {
        final int[] updates = {0};
        // A screen whose only job is to count the updates the main loop makes.
        Host.game.setScreen(new Screen() {
            public void update() {
                updates[0]++;
            }
        });
        // Host stopped the loop, so it runs here on its own thread until stopLoop ends it and join
        // waits for it.
        Thread loop = new Thread(() -> Host.game.canvas.runLoop());
        loop.start();
        Thread.sleep(1000);
        Host.game.canvas.stopLoop();
        loop.join();
        // frameDelay is 100 ms: about ten updates in a second
        assertTrue(updates[0] + " updates", updates[0] >= 5 && updates[0] <= 11);
    }

    @Test
    public void backDuringARoundReturnsToTheMenuAndPlayStartsANewRound() {
        tap();
        // Twenty hovered updates move the rows, so the last check shows the new round put them
        // back.
        hover(20);
        MenuTest.back();
        assertSame(Midlet.menuScreen, Host.screen());
        MenuTest.click(0);
        assertSame(world, Host.screen());
        assertEquals(0, world.state);
        assertEquals(-32, world.beams[0].y);
    }
}
