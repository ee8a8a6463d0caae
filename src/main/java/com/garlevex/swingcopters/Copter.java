/*
 * Player copter sprite. In state 1 it swings sideways with growing speed, carries the prop sprite
 * with it, and calls crash on reaching either screen edge. In state 3 it falls until near the
 * bottom, then calls land. The swing and crash methods set direction and reset thrust, so each new
 * swing starts slow again. init must run before the first swing update because it sets the thrust
 * cap.
 */
package com.garlevex.swingcopters;

import unnamed.Sprite;

public final class Copter extends Sprite {
    
    private final GameWorld game;
    private int swingLeftFrames[] = new int[]{0, 0, 0, 1, 1, 1, 2, 1, 1, 1};
    private int swingRightFrames[] = new int[]{7, 7, 7, 8, 8, 8, 9, 8, 8, 8};
    private int crashLeftFrames[] = new int[]{3};
    private int crashRightFrames[] = new int[]{10};
    protected final int[] idleSpriteFrames = new int[]{0, 4, 5, 6};
    protected final int[] hoverSpriteFrames = new int[]{7, 11, 12, 13};
    protected final int[] landSpriteFrames = new int[]{5};
    protected final int[] takeoffSpriteFrames = new int[]{12};
    /**
     * Step sizes per update for a swing: after a swing starts, the steps run 1, 1, 2, 3, 5, 8, 13
     * and then 21 on every later update.
     */
    private int[] thrustSpeeds = new int[]{1, 1, 2, 3, 5, 8, 13, 21};
    private int thrustIndex;
    private int maxThrustIndex;

    public Copter(GameWorld g) {
        game = g;
        loadImage("/copter.png", 0, 0, 0, 0, 32, 33);
    }

    public final void init() {
        setHitbox(4, 4, 24, 32);
        maxThrustIndex = thrustSpeeds.length - 1;
        thrustIndex = 0;
        // The landing fall speed is 4 pixels per update.
        speedY = 4;
    }

    public final void update() {
        switch (game.state) {
            case 1: // Copter is swinging sideways
                // direction is 1 moving left and 2 moving right. speedX holds the signed step.
                if (direction == 1) {
                    speedX = -thrustSpeeds[thrustIndex];
                } else {
                    speedX = thrustSpeeds[thrustIndex];
                }
                // The index stops at maxThrustIndex (7), so sideways speed caps at 21 pixels per
                // update.
                if (thrustIndex < maxThrustIndex) {
                    ++thrustIndex;
                }
                move(speedX, 0);
                // The prop is moved by the same signed step so it stays attached to the copter.
                game.prop.move(speedX, 0);
                if (x <= 0) {
                    game.crash(); // Crash if we're at the left of the screen
                }
                // Adding the frame width tests the sprite's right side, so the crash fires as soon
                // as that side reaches the world width.
                if (x + getFrameWidth() >= game.width) {
                    game.crash(); // Crash if we're at the right of the screen
                }
                break;
            case 3: // Copter is landing
                // The fall stops 32 pixels above the bottom, which is about one frame height,
                // leaving the copter resting on the bottom edge.
                if (y < game.height - 32) {
                    move(0, speedY);
                } else {
                    game.land();
                }
                break;
        }
        switch (game.state) {
            case 2:
            case 4:
                break;
            default:
                // Animation is frozen in states 2 and 4 and runs in every other state.
                updateAnimation();
        }
    }

    protected final void swingLeft() {
        direction = 1;
        thrustIndex = 0;
        playSequence(swingLeftFrames, 4, true);
    }

    protected final void swingRight() {
        direction = 2;
        thrustIndex = 0;
        playSequence(swingRightFrames, 4, true);
    }

    protected final void crashLeft() {
        direction = 1;
        thrustIndex = 0;
        // The crash pose is a single frame played without looping, while the prop keeps spinning
        // on a looping sequence.
        playSequence(crashLeftFrames, 0, false);
        game.prop.playSequence(game.prop.flyFrames, 0, true);
    }

    protected final void crashRight() {
        direction = 2;

        thrustIndex = 0;
        playSequence(crashRightFrames, 0, false);
        game.prop.playSequence(game.prop.crashFrames, 0, true);
    }
}
