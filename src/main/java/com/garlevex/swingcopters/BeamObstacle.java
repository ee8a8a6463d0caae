package com.garlevex.swingcopters;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.Sprite;
import unnamed.Widget;

public final class BeamObstacle extends Sprite {

    private final Sprite beamCopy;
    private final HammerSprite ledgeA;
    private final HammerSprite ledgeB;
    private final Sprite gapSprite;
    private boolean touching;
    private final Sprite beamSprite;
    private static int baseX;
    /**
     * These are static, so every instance uses the world and random source of the last one
     * constructed.
     */
    private static GameWorld g;
    private static Game randomV;

    public BeamObstacle(GameWorld gameworld) {

        g = gameworld;

        randomV = Game.getInstance((MIDlet)null);
        
        beamSprite = new Sprite("/beam.png", 0, 0);
        beamCopy = new Sprite(beamSprite);

        ledgeA = new HammerSprite();
        ledgeB = new HammerSprite();
        gapSprite = new Sprite();
        (gapSprite).absWidth = 140;
        gapSprite.absHeight = 32;
        // For example, width 240 gives baseX = 120 - 198 = -78.
        baseX = (g.width >> 1) - 198;
        speedY = 4;
    }

    /**
     * Layout relative to x,y: the gap is 160 right and 32 above, the copy 300 right, and the
     * ledges at 99 and 273 right and 24 down. ledgeB copies ledgeA's y, so both ledges share a
     * row.
     */
    public final void setPosition(int px, int py) {
        x = px;
        y = py;
        (gapSprite).absX = x
                + 160;
        gapSprite.absY = y
                - 32;
        beamSprite.setPosition(x, y);
        beamCopy.setPosition(x
                + 300, y);
        ledgeA.setPosition(x
                + 99, y
                + 24);
        ledgeB.setPosition(x
                + 273, (ledgeA).y);
    }

    public final void paint(Graphics g) {

        beamSprite.paint(g);

        beamCopy.paint(g);

        ledgeA.paint(g);

        ledgeB.paint(g);
    }

    public final void update() {
        switch (g.state) {
            case 2:
            case 4:
                break;
            default:
                // Animate the ledges
                ledgeA.updateAnimation();
                ledgeB.updateAnimation();
        }
        switch (g.state) {
            case 1:
                // The beam moves down 4 pixels per update until its top reaches the bottom of the
                // parent.
                if (y < parent.height) {
                    setPosition(x, y + speedY);
                } else {
                    // Recycle the spare beam above the topmost one and rotate the beam list
                    g.spareBeam.setPosition(randomOffset(), (g.beams[2]).y - 200);
                    // spareBeam was already placed using the old beams[2].y before beams[2] is
                    // replaced.
                    g.beams[0] = g.beams[1];
                    g.beams[1] = g.beams[2];
                    g.beams[2] = g.spareBeam;
                    g.spareBeam = g.beams[0];
                }
                break;
        }
    }

    protected static int randomOffset() {
        // Shifts left by 8 pixels per random step. With baseX -78, a value of 3 gives -102.
        return baseX
                - (randomV.nextRandom(8) << 3);
    }

    public final boolean collidesWith(Widget w) {
        // The gap is checked first and on every call, so addPoint fires once per entry into the
        // gap. It can fire again only after the widget has left.
        if (gapSprite.collidesWith(w)) {
            if (!touching) {
                touching = true;
                g.addPoint();
            }
        } else {
            touching = false;
        }
        boolean collision;
        if (!(collision = ledgeA.collidesWith(w))) {
            collision = ledgeB.collidesWith(w);
        }
        if (!collision) {
            collision = beamSprite.collidesWith(w);
        }
        if (!collision) {
            collision = beamCopy.collidesWith(w);
        }
        // Any overlap with a ledge or either beam half counts as a collision. The gap never
        // counts.
        return collision;
    }
}
