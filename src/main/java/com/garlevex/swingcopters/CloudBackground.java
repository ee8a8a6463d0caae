/*
 * Draws the game background as a solid color fill with a cloud image tiled down the screen,
 * scrolled 4 pixels per update. chooseColor randomly picks the blue or purple pair and restarts
 * the scroll, so it must run before paint, which draws currentClouds.
 */
package com.garlevex.swingcopters;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Game;
import unnamed.Widget;

public final class CloudBackground extends Widget {

    private static GameWorld world;
    private Image blueClouds, purpleClouds, currentClouds;
    private final int cloudCount;
    private int cloudColor;
    private Game game;

    public CloudBackground(GameWorld gameworld) {

        world = gameworld;

        game = Game.getInstance(null);
        
        try {
            blueClouds = Image.createImage("/blue_clouds.png");
            purpleClouds = Image.createImage("/purple_clouds.png");
        } catch (IOException e) {
        }

        absHeight = blueClouds.getHeight();
        absX = (world.width - blueClouds.getWidth()) >> 1;
        absY = -(absHeight);
        // Two tiles beyond the screen height cover the strip while it starts up to one tile above
        // the top; height 320 with 100-pixel tiles gives 3 + 2 = 5.
        cloudCount = (world.height / absHeight) + 2;
    }

    protected final void chooseColor() {

        absY = -(absHeight);
        
        if (game.nextRandom(10) > 4) {
            cloudColor = 0x8781BE;
            currentClouds = purpleClouds;
        } else {
            cloudColor = 0x49C4E6;
            currentClouds = blueClouds;
        }
    }

    public final void paint(Graphics g) {

        g.setColor(cloudColor);
        g.fillRect(0, 0, parent.width, parent.height);

        int offsetY = absY;

        for (int i = 0; i < cloudCount; ++i, offsetY += absHeight) {
            g.drawImage(currentClouds, absX, offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void update() {

        // After one full tile height of scrolling the strip jumps back, which keeps the repeating
        // pattern in the same place.
        if (absY < 0) {
            absY += 4;
        } else {
            absY = -(absHeight);
        }
    }

}
