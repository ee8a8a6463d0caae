/*
 * Checks the menu on a keypad device that has no pointer events, pressing keys found from game
 * actions. Up and down move a highlight over the main menu's four buttons and wrap at both ends,
 * and fire acts on the highlighted one.
 */
package com.garlevex.swingcopters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Button;

public class KeypadMenuTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Host.start("keypad/device.xml");
    }

    private static void press(int gameAction) {
        // Type 1 is a key press; getKeyCode turns a game action into the device's key code.
        Host.screen().handleKey(1, Host.game.canvas.getKeyCode(gameAction));
    }

    private static int selected() {
        return ((Integer) Host.get(Midlet.menuScreen, "selectedButton")).intValue();
    }

    private static void select(int button) {
        // Steps down until the highlight sits on the wanted button, relying on the wrap.
        while (selected() != button) {
            press(Canvas.DOWN);
        }
    }

    @Test
    public void upAndDownMoveTheHighlightOverFourButtonsAndWrap() {
        assertFalse(Host.game.canvas.hasPointerEvents());
        Host.game.setScreen(Midlet.menuScreen);
        select(3);
        Button[] buttons = (Button[]) Host.get(Midlet.menuScreen, "buttons");
        int[] down = {0, 1, 2, 3};
        // From button 3, down wraps to 0, then 1, 2, 3; up from 3 gives 2, 1, 0, then wraps back
        // to 3.
        int[] up = {2, 1, 0, 3};
        for (int step = 0; step < 8; step++) {
            press(step < 4 ? Canvas.DOWN : Canvas.UP);
            int expected = step < 4 ? down[step] : up[step - 4];
            for (int i = 0; i < 4; i++) {
                // Frame 1 marks the highlighted button, frame 0 every other.
                assertEquals(i == expected ? 1 : 0, Host.get(buttons[i], "currentFrame"));
            }
        }
    }

    @Test
    public void fireActsOnTheHighlightedButtonAndAsBackOnPages() {
        Host.game.setScreen(Midlet.menuScreen);
        select(1);
        press(Canvas.FIRE);
        assertTrue(MenuTest.shown("helpMenu"));
        // On the help or about page, fire goes back to the main menu.
        press(Canvas.FIRE);
        assertTrue(MenuTest.shown("mainMenu"));
        assertFalse(MenuTest.shown("helpMenu"));

        select(2);
        press(Canvas.FIRE);
        assertTrue(MenuTest.shown("aboutMenu"));
        press(Canvas.FIRE);
        assertTrue(MenuTest.shown("mainMenu"));

        select(0);
        press(Canvas.FIRE);
        assertSame(Midlet.gameWorld, Host.screen());
        // Any key press plays on a phone with keys only
        press(Canvas.FIRE);
        assertEquals(1, Midlet.gameWorld.state);
    }
}
