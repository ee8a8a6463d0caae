package com.garlevex.swingcopters;

import unnamed.NumberLabel;

final class ScoreLabel extends NumberLabel {

    ScoreLabel(GameWorld world, String file, int columns, int rows) {
        // Only the file and the sizes 24 and 36 reach the superclass; world, columns and rows are
        // ignored.
        super(file, 24, 36);
    }

    public final void init() {
        frames[1][2] = 16;
    }
}
