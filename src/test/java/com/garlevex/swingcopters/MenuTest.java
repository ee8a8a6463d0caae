/*
 * Checks the main menu and its help and about pages through touches on buttons and Back commands.
 * click presses and releases inside a button, back sends a Back command to the canvas, and shown
 * reads a page's visibility; GameWorldTest and KeypadMenuTest use these helpers too. The screen
 * reached at start is captured before any test changes it.
 */
package com.garlevex.swingcopters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Button;
import unnamed.Screen;
import unnamed.Widget;

public class MenuTest {

    private static Screen startScreen;

    @BeforeClass
    public static void startPhone() throws Exception {
        Host.start("org/microemu/device/large/device.xml");
        // Taken at once, since later tests switch screens.
        startScreen = Host.screen();
    }

    static void click(int button) {
        Button b = ((Button[]) Host.get(Midlet.menuScreen, "buttons"))[button];
        // Type 1 presses and type 4 releases one pixel inside the button, so the press starts on
        // it and the release clicks it.
        Host.screen().onTouch(Host.game, 1, b.absX + 1, b.absY + 1);
        Host.screen().onTouch(Host.game, 4, b.absX + 1, b.absY + 1);
    }

    static void back() {
        // Sends the command straight to the canvas, as if the phone's Back key were chosen.
        Host.game.canvas.commandAction(new Command("Back", Command.BACK, 1), Host.game.canvas);
    }

    static boolean shown(String page) {
        return ((Widget) Host.get(Midlet.menuScreen, page)).visible;
    }

    @Test
    public void startShowsTheMenuWithFourButtons() {
        assertSame(Midlet.menuScreen, startScreen);
        assertTrue(shown("mainMenu"));
        assertFalse(shown("helpMenu"));
        assertFalse(shown("aboutMenu"));
        Button[] buttons = (Button[]) Host.get(Midlet.menuScreen, "buttons");
        for (int i = 0; i < 4; i++) {
            assertSame(Host.get(Midlet.menuScreen, "mainMenu"), buttons[i].parent);
            assertTrue(buttons[i].visible);
        }
    }

    @Test
    public void playOpensTheGameScreen() {
        Host.game.setScreen(Midlet.menuScreen);
        // Forced to game over, so a state of 0 after the click shows that opening the game starts
        // a new round.
        Midlet.gameWorld.state = 4;
        click(0);
        assertSame(Midlet.gameWorld, Host.screen());
        assertEquals(0, Midlet.gameWorld.state);
    }

    @Test
    public void helpAndAboutPagesReturnWithTheirBackButton() {
        Host.game.setScreen(Midlet.menuScreen);
        click(1);
        assertTrue(shown("helpMenu"));
        assertFalse(shown("mainMenu"));
        // Button 4, beyond the main menu's four, takes the help and about pages back to the main
        // menu.
        click(4);
        assertTrue(shown("mainMenu"));
        assertFalse(shown("helpMenu"));

        click(2);
        assertTrue(shown("aboutMenu"));
        assertFalse(shown("mainMenu"));
        click(4);
        assertTrue(shown("mainMenu"));
        assertFalse(shown("aboutMenu"));
    }

    @Test
    public void backCommandOnHelpOrAboutReturnsToTheMenu() {
        Host.game.setScreen(Midlet.menuScreen);
        click(1);
        // Only BACK commands reach the screen
        Host.game.canvas.commandAction(new Command("Exit", Command.EXIT, 1), Host.game.canvas);
        // The Exit command left the help page in place.
        assertTrue(shown("helpMenu"));
        back();
        assertTrue(shown("mainMenu"));
        assertFalse(shown("helpMenu"));

        click(2);
        back();
        assertTrue(shown("mainMenu"));
        assertFalse(shown("aboutMenu"));
    }
}
