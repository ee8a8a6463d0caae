package com.garlevex.swingcopters;

import javax.microedition.lcdui.Image;

import unnamed.NumberLabel;

final class BestScoreLabel extends NumberLabel {

    BestScoreLabel(GameWorld world, Image image, int columns, int rows) {
        // Only the image and the values 14 and 20 reach the superclass; world, columns and rows are
        // ignored.
        super(image, 14, 20);
    }
}
