package com.garlevex.swingcopters;

import javax.microedition.lcdui.Image;

import unnamed.NumberLabel;

final class SpriteFrameB extends NumberLabel {

    SpriteFrameB(GameWorld g, Image i, int c, int r) {
        // Only the image and the values 14 and 20 reach the superclass; g, c and r are ignored.
        super(i, 14, 20);
    }
}
