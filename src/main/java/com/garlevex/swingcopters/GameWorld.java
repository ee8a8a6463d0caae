package com.garlevex.swingcopters;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import unnamed.AudioPlayer;
import unnamed.Game;
import unnamed.Screen;

/**
 * Displays the game: a copter swinging through the gaps of falling beams.
 * States: 0 ready, 1 flying, 3 falling after a crash, 4 game over.
 */
public final class GameWorld extends Screen
{
	static int bestScore;
	
	int state;
	
	PropSprite prop;
	
	/**
	 * The three rows of beams, beams[0] the lowest, and the spare that BeamObstacle recycles.
	 */
	BeamObstacle[] beams;
	BeamObstacle spareBeam;
	
	private int score;
	
	private CloudBackground clouds;
	private Copter copter;
	private ScoreLabel scoreLabel;
	private EndScoreLabel endScoreLabel;
	private BestScoreLabel bestScoreLabel;
	private Player scoreSound;
	private Player crashSound;
	
	// Overrides super
	public final void init()
	{
		// This runs inside the WidgetGroup constructor, before field initializers, so every
		// field is set here.
		clouds = new CloudBackground(this);
		addChild(clouds);
		
		beams = new BeamObstacle[3];
		for(int i = 0; i < 3; i++)
		{
			beams[i] = new BeamObstacle(this);
			addChild(beams[i]);
		}
		
		// The spare is placed out of sight once; later it is always one of the rows.
		spareBeam = new BeamObstacle(this);
		spareBeam.setPosition(0, -height);
		addChild(spareBeam);
		
		copter = new Copter(this);
		addChild(copter);
		prop = new PropSprite();
		addChild(prop);
		
		// Score
		scoreLabel = new ScoreLabel(this, "/numbers_big.png", 10, 1);
		scoreLabel.setPosition(width >> 1, 10);
		addChild(scoreLabel);
		
		// Game over score and best score
		Image numbers = null;
		try{numbers = Image.createImage("/numbers_small.png");}
		catch(IOException ioe){}
		endScoreLabel = new EndScoreLabel(this, numbers, 10, 1);
		endScoreLabel.setPosition(width >> 1, (height >> 1) - 30);
		addChild(endScoreLabel);
		bestScoreLabel = new BestScoreLabel(this, numbers, 10, 1);
		bestScoreLabel.setPosition(width >> 1, (height >> 1) + 10);
		addChild(bestScoreLabel);
		
		// Sounds
		scoreSound = AudioPlayer.load("/score.mp3");
		crashSound = AudioPlayer.load("/crash.mp3");
	}
	
	// Overrides super
	public final void onShow()
	{
		state = 0;
		score = 0;
		scoreLabel.setNumber(score, Graphics.HCENTER);
		endScoreLabel.visible = false;
		bestScoreLabel.visible = false;
		clouds.chooseColor();
		
		copter.init();
		copter.playSequence(copter.idleSpriteFrames, 4, true);
		copter.setPosition((width - copter.width) >> 1, height - (height >> 2));
		prop.playSequence(prop.idleFrames, 0, true);
		prop.setPosition(copter.x - ((prop.width - copter.width) >> 1), copter.y - prop.height);
		
		// The rows are 200 pixels apart, the spacing BeamObstacle recycles with; the lowest
		// starts just above the top edge.
		for(int i = 0; i < 3; i++)
			beams[i].setPosition(BeamObstacle.randomOffset(), -32 - 200 * i);
	}
	
	// Overrides super
	public final void update()
	{
		if(state == 1)
			clouds.update();
		
		copter.update();
		if(state != 4)
			prop.updateAnimation();
		
		// BeamObstacle.update rotates the rows when the lowest one leaves the screen, so the
		// walk goes from the top row down.
		for(int i = 2; i >= 0; i--)
			beams[i].update();
		
		if(state == 1)
		{
			for(int i = 0; i < 3; i++)
			{
				if(beams[i].collidesWith(copter))
					crash();
			}
		}
	}
	
	// Overrides super
	public final boolean onTouch(Object sender, int type, int x, int y)
	{
		// Touch down
		if(type == 1)
			tap();
		
		return true;
	}
	
	// Overrides super
	public final void handleKey(int type, int keyCode)
	{
		// Pressed
		if(type == 1)
			tap();
	}
	
	private void tap()
	{
		switch(state)
		{
			// Ready
			case 0:
				state = 1;
				copter.swingRight();
				break;
				
			// Flying: reverse the swing
			case 1:
				if(copter.direction == 1)
					copter.swingRight();
				else
					copter.swingLeft();
				break;
				
			// Game over
			case 4:
				onShow();
				break;
		}
	}
	
	/**
	 * Called by a row when the copter enters its gap.
	 */
	final void addPoint()
	{
		score++;
		scoreLabel.setNumber(score, Graphics.HCENTER);
		AudioPlayer.getInstance().play(scoreSound);
	}
	
	/**
	 * Called when the copter hits a beam, a hammer or the screen's edge.
	 */
	final void crash()
	{
		if(state != 1)
			return;
		
		state = 3;
		if(copter.direction == 1)
			copter.crashLeft();
		else
			copter.crashRight();
		AudioPlayer.getInstance().play(crashSound);
	}
	
	/**
	 * Called when the falling copter reaches the bottom.
	 */
	final void land()
	{
		state = 4;
		if(score > bestScore)
			bestScore = score;
		
		endScoreLabel.setNumber(score, Graphics.HCENTER);
		bestScoreLabel.setNumber(bestScore, Graphics.HCENTER);
		endScoreLabel.visible = true;
		bestScoreLabel.visible = true;
	}
	
	// Overrides super
	public final void onBack()
	{
		Game.getInstance(null).setScreen(Midlet.menuScreen);
	}
}
