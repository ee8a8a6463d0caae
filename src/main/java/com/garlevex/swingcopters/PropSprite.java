/*
 * Propeller sprite loaded from prop.png, with one idle frame and four-frame fly and crash
 * sequences that Copter plays on it.
 */
package com.garlevex.swingcopters;

import unnamed.Sprite;

public final class PropSprite extends Sprite {

    protected final int[] idleFrames;
    protected final int[] flyFrames;
    protected final int[] crashFrames;

    public PropSprite() {
        idleFrames = new int[]{0};
        flyFrames = new int[]{4, 5, 6, 7};
        crashFrames = new int[]{8, 9, 10, 11};
        loadImage("/prop.png", 0, 0, 0, 0, 52, 14);
    }
}
