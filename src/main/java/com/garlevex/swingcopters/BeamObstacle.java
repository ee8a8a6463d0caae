package com.garlevex.swingcopters;

import javax.microedition.lcdui.Graphics;

import unnamed.Game;
import unnamed.Sprite;
import unnamed.Widget;

public final class BeamObstacle extends Sprite {

    private final Sprite beamCopy;
    private final HammerSprite hammerA;
    private final HammerSprite hammerB;
    private final Sprite gapSprite;
    private boolean touching;
    private final Sprite beamSprite;
    private static int baseX;
    /**
     * These are static, so every instance uses the world and random source of the last one
     * constructed.
     */
    private static GameWorld world;
    private static Game game;

    public BeamObstacle(GameWorld gameworld) {

        world = gameworld;

        game = Game.getInstance(null);
        
        beamSprite = new Sprite("/beam.png", 0, 0);
        beamCopy = new Sprite(beamSprite);

        hammerA = new HammerSprite();
        hammerB = new HammerSprite();
        gapSprite = new Sprite();
        gapSprite.absWidth = 140;
        gapSprite.absHeight = 32;
        // For example, width 240 gives baseX = 120 - 198 = -78.
        baseX = (world.width >> 1) - 198;
        speedY = 4;
    }

    /**
     * Layout relative to x,y: the gap is 160 right and 32 above, the copy 300 right, and the
     * hammers at 99 and 273 right and 24 down. hammerB copies hammerA's y, so both hammers share
     * a row.
     */
    public final void setPosition(int px, int py) {
        x = px;
        y = py;
        gapSprite.absX = x + 160;
        gapSprite.absY = y - 32;
        beamSprite.setPosition(x, y);
        beamCopy.setPosition(x + 300, y);
        hammerA.setPosition(x + 99, y + 24);
        hammerB.setPosition(x + 273, hammerA.y);
    }

    public final void paint(Graphics g) {

        beamSprite.paint(g);

        beamCopy.paint(g);

        hammerA.paint(g);

        hammerB.paint(g);
    }

    public final void update() {
        switch (world.state) {
            case 2:
            case 4:
                break;
            default:
                // Animate the hammers
                hammerA.updateAnimation();
                hammerB.updateAnimation();
        }
        switch (world.state) {
            case 1:
                // The beam moves down 4 pixels per update until its top reaches the bottom of the
                // parent.
                if (y < parent.height) {
                    setPosition(x, y + speedY);
                } else {
                    // Recycle the spare beam above the topmost one and rotate the beam list
                    world.spareBeam.setPosition(randomOffset(), world.beams[2].y - 200);
                    // spareBeam was already placed using the old beams[2].y before beams[2] is
                    // replaced.
                    world.beams[0] = world.beams[1];
                    world.beams[1] = world.beams[2];
                    world.beams[2] = world.spareBeam;
                    world.spareBeam = world.beams[0];
                }
                break;
        }
    }

    protected static int randomOffset() {
        // Shifts left by 8 pixels per random step. With baseX -78, a value of 3 gives -102.
        return baseX - (game.nextRandom(8) << 3);
    }

    public final boolean collidesWith(Widget w) {
        // The gap is checked first and on every call, so addPoint fires once per entry into the
        // gap. It can fire again only after the widget has left.
        if (gapSprite.collidesWith(w)) {
            if (!touching) {
                touching = true;
                world.addPoint();
            }
        } else {
            touching = false;
        }
        boolean collision = hammerA.collidesWith(w);
        if (!collision) {
            collision = hammerB.collidesWith(w);
        }
        if (!collision) {
            collision = beamSprite.collidesWith(w);
        }
        if (!collision) {
            collision = beamCopy.collidesWith(w);
        }
        // Any overlap with a hammer or either beam half counts as a collision. The gap never
        // counts.
        return collision;
    }
}
