package com.garlevex.swingcopters;

import unnamed.NumberLabel;

final class TileSprite extends NumberLabel {

    TileSprite(GameWorld g, String s, int c, int r) {
        // Only the string and the sizes 24 and 36 reach the superclass; g, c and r are ignored.
        super(s, 24, 36);
    }

    public final void init() {
        frames[1][2] = 16;
    }
}
