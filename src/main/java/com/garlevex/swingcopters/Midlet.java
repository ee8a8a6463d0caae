/*
 * Starts the app in one of two ways. If the manager's startMainApp flag is already set, startApp
 * goes straight to startMainApp. Otherwise it builds the ad configuration table once and hands it
 * to the manager to show the start screen, and isStartInstanceRunning stops later startApp calls
 * from doing this twice.
 */
package com.garlevex.swingcopters;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

public final class Midlet extends MIDlet {

    protected static MenuScreen menuScreen;
    protected static GameWorld gameWorld;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isStartInstanceRunning;

    protected final void startMainApp() {

        // Because of the null check, resuming after a pause does not rebuild the game: Game, menu
        // and world are created only the first time.
        if (gameWorld == null) {

            Game game = Game.getInstance(this);

            if (game.canvas.hasPointerEvents()) {
                // The Back command is added only on devices with pointer events.
                game.canvas.addCommand(new Command("Back", Command.BACK, 1));
            }

            menuScreen = new MenuScreen();
            gameWorld = new GameWorld();
            game.setScreen(menuScreen);
        }
    }

    protected final void pauseMainApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    protected final void pauseApp() {

        // Pause handling is skipped until the flag shows that the main app has started.
        if (!VservManager.startMainApp) {
            return;
        }

        pauseMainApp();
    }

    public void constructorMainApp() {
    }

    protected void startApp() {

        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }

        // startApp can be called again on resume, so this guard keeps a second manager and ad from
        // being created.
        if (isStartInstanceRunning) {
            return;
        }

        isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");

        (new VservManager(this, configHashTable)).showAtStart();
    }
}
