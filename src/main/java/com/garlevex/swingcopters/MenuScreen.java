/*
 * Builds the main menu as three widget groups (main, help, about) over a scrolling background,
 * swapped by visibility. onClick dispatches on button id, and handleKey drives the same dispatch
 * from the keypad when there is no pointer. init loads the best score from the "bestscore" record
 * store, and saveAndQuit writes it back before the exit ad.
 */
package com.garlevex.swingcopters;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.Button;
import unnamed.ButtonListener;
import unnamed.Game;
import unnamed.Screen;
import unnamed.Sprite;
import unnamed.TiledBackground;
import unnamed.WidgetGroup;

/**
 * Displays the main menu.
 */
public final class MenuScreen extends Screen implements ButtonListener
{
	private int screenWidth;
	private int screenHeight;
	private int menuHeight;
	private int topMargin;
	private int rowGap;
	private Image buttonImage;
	private boolean pointerSupported;
	
	private TiledBackground background;
	private WidgetGroup mainMenu;
	private WidgetGroup helpMenu;
	private WidgetGroup aboutMenu;
	private Sprite titleSprite;
	private Sprite helpSprite;
	private Sprite aboutSprite;
	private Button[] buttons;
	
	private int previousButton;
	private int selectedButton;
	
	private Game game;
	
	public final void init()
	{
		game = Game.getInstance(null);
		// On pointer devices handleKey ignores keys and no button starts highlighted.
		pointerSupported = game.canvas.hasPointerEvents();
		
		try{buttonImage = Image.createImage("/menu_buttons.png");}
		catch(IOException ioe){}
		
		screenWidth = game.canvas.getWidth();
		screenHeight = game.canvas.getHeight();
		menuHeight = 320;
		// A 320-px menu is centred on taller screens (400 px gives topMargin 40); shorter screens
		// shrink menuHeight, and topMargin stays 0.
		if(screenHeight > menuHeight)
			topMargin = (screenHeight - menuHeight) >> 1;
		else
			menuHeight = screenHeight;
		
		// Background
		background = new TiledBackground("/menu_bg.png", 1, -1);
		
		// Main menu
		mainMenu = new WidgetGroup();
		
		// Help menu
		helpMenu = new WidgetGroup();
		helpMenu.visible = false;
		
		// About menu
		aboutMenu = new WidgetGroup();
		aboutMenu.visible = false;
		
		// Title
		titleSprite = new Sprite("/menu_title.png", 0, 0);
		mainMenu.addChild(titleSprite);
		
		// Help title
		helpSprite = new Sprite("/menu_help.png", 0, 0);
		helpMenu.addChild(helpSprite);
		
		// About title
		aboutSprite = new Sprite("/menu_about.png", 0, 0);
		aboutMenu.addChild(aboutSprite);
		
		// Six equal gaps share the height left after the title and four 43-px buttons (172 px):
		// above the title, below it, three between buttons and one spare at the bottom.
		rowGap = (menuHeight - (titleSprite.height + 172)) / 6;
		int menuY = topMargin + rowGap;
		titleSprite.setPosition((screenWidth - titleSprite.width) >> 1, menuY);
		helpSprite.setPosition((screenWidth - helpSprite.width) >> 1, menuY);
		aboutSprite.setPosition((screenWidth - aboutSprite.width) >> 1, menuY);
		
		buttons = new Button[5];
		// Each 248-px row of menu_buttons.png splits into two 124-px frames, normal and selected;
		// buttonY steps 43 px per row, and row 172 holds the back button.
		int buttonWidth = 248 >> 1;
		int buttonHeight = 43;
		int buttonY = 0;
		int buttonX = (screenWidth - buttonWidth) >> 1;
		menuY += titleSprite.height + rowGap;
		for(int i = 0; i < 4; i++)
		{
			buttons[i] = new Button(buttonImage, 0, buttonY, 248, buttonHeight, buttonWidth, buttonHeight);
			// The button id is what onClick switches on.
			buttons[i].id = i;
			// This must follow construction, because Button.init, run from the constructor, points
			// the listener at the button itself.
			buttons[i].listener = this;
			buttons[i].setPosition(buttonX, menuY);
			mainMenu.addChild(buttons[i]);
			menuY += buttonHeight + rowGap;
			buttonY += buttonHeight;
		}
		
		// Back button
		buttons[4] = new Button(buttonImage, 0, 172, 248, buttonHeight, buttonWidth, buttonHeight);
		buttons[4].id = 4;
		buttons[4].listener = this;
		// Back sits in the Exit row. Both groups share it, so its parent ends up aboutMenu.
		buttons[4].setPosition(buttonX, buttons[3].y);
		helpMenu.addChild(buttons[4]);
		aboutMenu.addChild(buttons[4]);
		
		addChild(background);
		addChild(mainMenu);
		addChild(helpMenu);
		addChild(aboutMenu);
		
		// selectedButton and previousButton start at 0, matching this highlight.
		if(!pointerSupported)
			buttons[0].setFrame(1, false);
		
		// Load best score
		try
		{
			// Record 1 holds the score as unsigned bytes, highest first; a one-byte record from an
			// older save reads the same way. A new store has no record yet and keeps the current
			// bestScore, as does any failure.
			RecordStore recordStore = RecordStore.openRecordStore("bestscore", true);
			if(recordStore.getNumRecords() > 0)
			{
				byte[] data = recordStore.getRecord(1);
				// The score is cleared before folding the bytes in, so 00 00 01 2C gives 300.
				GameWorld.bestScore = 0;
				for(int i = 0; i < data.length; i++)
					GameWorld.bestScore = (GameWorld.bestScore << 8) | (data[i] & 0xFF);
			}
			recordStore.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}
	
	// Overrides super
	public final void update()
	{
		background.update();
	}
	
	// Implements ButtonListener
	public final void onClick(Object source)
	{
		switch(((Button)source).id)
		{
			// Game
			case 0:
				game.setScreen(Midlet.gameWorld);
				break;
				
			// Help
			case 1:
				// Hidden groups are skipped for touches because WidgetGroup.isEnabled returns
				// visible.
				mainMenu.visible = false;
				helpMenu.visible = true;
				break;
				
			// About
			case 2:
				mainMenu.visible = false;
				aboutMenu.visible = true;
				break;
				
			// Exit
			case 3:
				saveAndQuit();
				break;
				
			// Back
			case 4:
				mainMenu.visible = true;
				helpMenu.visible = false;
				aboutMenu.visible = false;
				break;
		}
	}
	
	// Overrides super
	public final void onBack()
	{
		// Back quits from the main menu and otherwise returns to it.
		if(mainMenu.visible)
			saveAndQuit();
		else
		{
			mainMenu.visible = true;
			helpMenu.visible = false;
			aboutMenu.visible = false;
		}
	}
	
	private void saveAndQuit()
	{
		// Save best score
		try
		{
			byte[] data = new byte[4];
			for(int i = 0; i < 4; i++)
				data[i] = (byte)(GameWorld.bestScore >> (24 - 8 * i));
			RecordStore recordStore = RecordStore.openRecordStore("bestscore", true);
			// In a new store the first added record gets ID 1, which later saves overwrite.
			if(recordStore.getNumRecords() == 0)
				recordStore.addRecord(data, 0, 4);
			else
				recordStore.setRecord(1, data, 0, 4);
			recordStore.closeRecordStore();
		}
		catch(Exception e)
		{
		}
		
		// This runs after the save because showEndAd stops the main loop.
		game.showEndAd();
	}
	
	// Overrides super
	public final void handleKey(int type, int keyCode)
	{
		if(pointerSupported)
			return;
		
		switch(game.canvas.getGameAction(keyCode))
		{
			// Up
			case Canvas.UP:
				// Selection wraps among buttons 0–3, so Up from 0 goes to 3; the back button is
				// never highlighted.
				if(selectedButton > 0)
					selectedButton--;
				else
					selectedButton = 3;
				buttons[selectedButton].setFrame(1, false);
				buttons[previousButton].setFrame(0, false);
				previousButton = selectedButton;
				break;
				
			// Down
			case Canvas.DOWN:
				if(selectedButton < 3)
					selectedButton++;
				else
					selectedButton = 0;
				buttons[selectedButton].setFrame(1, false);
				buttons[previousButton].setFrame(0, false);
				previousButton = selectedButton;
				break;
				
			// Fire
			case Canvas.FIRE:
				// Off the main menu only Back is shown, so Fire triggers it whatever is
				// highlighted.
				if(mainMenu.visible)
					onClick(buttons[selectedButton]);
				else
					onClick(buttons[4]);
				break;
		}
	}
}
