package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Represents the Canvas of the game.
 */
public final class GameCanvas extends Canvas implements CommandListener
{
	/**
	 * A reference to the game.
	 */
	private final Game game;
	
	/**
	 * The current screen.
	 */
	private Screen currentScreen;
	
	/**
	 * Flag indicating if the main loop should be running.
	 */
	private boolean running;
	
	/**
	 * Time elapsed since the last frame.
	 */
	private long frameTime;
	
	/**
	 * Time of the last frame.
	 */
	private long lastTime;
	
	public GameCanvas(Game game)
	{
		this.game = game;
		// Full screen is set before Game reads the canvas size.
		setFullScreenMode(true);
		
		// Listen for commands
		setCommandListener(this);
	}
	
	/**
	 * The main loop.
	 */
	public final void runLoop()
	{
		running = true;
		lastTime = System.currentTimeMillis();
		
		while(running)
		{
			// frameTime is the time spent on the previous frame's work, since lastTime was taken
			// after its sleep.
			frameTime = System.currentTimeMillis() - lastTime;
			
			// Sleep off the remainder of the frame. For example, 30 ms of work with frameDelay 100
			// sleeps 70 ms.
			if(frameTime < Game.frameDelay)
			{
				try{Thread.sleep(Game.frameDelay - frameTime);}
				catch(InterruptedException e){}
			}
			lastTime = System.currentTimeMillis();
			
			// A screen must be set before the loop starts; Game.setScreen ensures this.
			currentScreen.update();
			
			repaint();
			// serviceRepaints waits for paint, so update and paint never overlap.
			serviceRepaints();
		}
	}
	
	/**
	 * Calling this method will stop the loop.
	 */
	public final void stopLoop()
	{
		running = false;
	}
	
	// Overrides super
	public final void paint(Graphics g)
	{
		currentScreen.paint(g);
	}
	
	public final void setScreen(Screen screen)
	{
		currentScreen = screen;
		currentScreen.onShow();
	}
	
	// Overrides super
	protected final void pointerPressed(int x, int y)
	{
		// Touch states are 1 down, 2 drag and 4 up, matching Button.onTouch.
		currentScreen.onTouch(game, 1, x, y);    // Down
	}
	
	// Overrides super
	protected final void pointerDragged(int x, int y)
	{
		currentScreen.onTouch(game, 2, x, y);    // Drag
	}
	
	// Overrides super
	protected final void pointerReleased(int x, int y)
	{
		currentScreen.onTouch(game, 4, x, y);    // Up
	}
	
	// Overrides super
	protected final void keyPressed(int keyCode)
	{
		currentScreen.handleKey(1, keyCode);    // Pressed
	}
	
	// Overrides super
	protected final void keyRepeated(int keyCode)
	{
		currentScreen.handleKey(3, keyCode);    // Repeated
	}
	
	// Implements CommandListener
	public final void commandAction(Command command, Displayable displayable)
	{
		// Only BACK commands are forwarded to the screen.
		if(command.getCommandType() == Command.BACK)
			currentScreen.onBack();
	}
}
