package com.garlevex.swingcopters;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's manager: the ad service is not rebuilt here.
 * It shows no ad; at the start it hands over to the main app and at the end it ends the MIDlet.
 */
public final class VservManager {

    static boolean startMainApp;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public final void showAtStart() {
        // No ad: Midlet.startApp builds the game once startMainApp is set
        startMainApp = true;
        ((Midlet) midlet).startApp();
    }

    public final void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
