/*
 * Animates a hammer from 88×68 frames of /hammer.png, swinging through frames 0–4 and 5–8, with a
 * 25×23 hitbox whose offset follows each frame.
 */
package com.garlevex.swingcopters;

import unnamed.Sprite;

/**
 * Displays an animated hammer.
 */
public final class HammerSprite extends Sprite
{
	public HammerSprite()
	{
		loadImage("/hammer.png", 0, 0, 0, 0, 88, 68);
	}
	
	// Overrides super
	public final void init()
	{
		//----------------           Animation            ----------------
		
		int[] spin = {0, 1, 2, 3, 4, 3, 2, 1, 0, 5, 6, 7, 8, 7, 6, 5};
		playSequence(spin, 2, true);
		
		//----------------              Hitbox              ----------------
		
		setHitbox(32, 39, 25, 23);
		
		// Frames 1–4 shift the hitbox left and 5–8 shift it right, while frame 0 keeps (32, 39);
		// the image needs at least 9 frames.
		frames[1][4] = 26;
		frames[1][5] = 39;
		
		frames[2][4] = 20;
		frames[2][5] = 38;
		
		frames[3][4] = 14;
		frames[3][5] = 37;
		
		frames[4][4] = 7;
		frames[4][5] = 36;
		
		frames[5][4] = 37;
		frames[5][5] = 39;
		
		frames[6][4] = 43;
		frames[6][5] = 38;
		
		frames[7][4] = 49;
		frames[7][5] = 37;
		
		frames[8][4] = 56;
		frames[8][5] = 36;
	}
}
