package unnamed;

import com.garlevex.swingcopters.VservManager;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Represents the game.
 */
public final class Game extends Widget
{
	/**
	 * Delay between frames in milliseconds.
	 */
	public static int frameDelay = 100;
	
	/**
	 * The game canvas.
	 */
	public final GameCanvas canvas = new GameCanvas(this);
	
	/**
	 * The current screen.
	 */
	private Screen currentScreen;
	
	/**
	 * The single game instance.
	 */
	private static Game instance;
	
	/**
	 * The random object for the nextRandom() method.
	 */
	private final Random random = new Random();
	
	/**
	 * A reference to the Midlet object.
	 */
	private MIDlet midlet;
	
	/**
	 * Flag to signal when the game has started, to avoid calling the
	 * runLoop method twice.
	 */
	private boolean started;
	
	private Game()
	{
		// This reads the canvas size after the canvas switched itself to full screen in its
		// constructor.
		width = canvas.getWidth();
		height = canvas.getHeight();
	}
	
	public static final Game getInstance(MIDlet midlet)
	{
		// Single instance. Calls with null keep the MIDlet stored by an earlier call.
		if(instance == null)
			instance = new Game();
		
		if(midlet instanceof MIDlet)
			instance.midlet = midlet;
		
		return instance;
	}
	
	public final void setScreen(Screen screen)
	{
		currentScreen = screen;
		// The first non-null screen starts the loop. runLoop blocks, so that first call returns
		// only after stopLoop.
		if(started)
			canvas.setScreen(currentScreen);
		else if(currentScreen instanceof Screen)
		{
			started = true;
			canvas.setScreen(currentScreen);
			Display.getDisplay(midlet).setCurrent(canvas);
			canvas.runLoop();
		}
	}
	
	public final int nextRandom(int max)
	{
		int num = random.nextInt();  // Get a random number
		num &= Integer.MAX_VALUE;    // Make the number positive
		// A max of zero throws ArithmeticException.
		num %= max;                  // Set the max
		return num;
	}
	
	static MIDlet vservMidlet;
	static Hashtable configHashTable;
	static boolean isEndInstanceRunning;
	
	public final void showEndAd()
	{
		// Stop the loop first; the guard below lets the ad start only once.
		canvas.stopLoop();
		vservMidlet = midlet;
		
		if(isEndInstanceRunning)
			return;

		isEndInstanceRunning = true;

		// Ad configuration
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdTemplate", "staticAd_end.txt");
		configHashTable.put("showAds", "true");
		
		VservManager vs = new VservManager(vservMidlet, configHashTable);
		vs.showAtEnd();    // Show the ad on exit
	}
}
