package unnamed;

/**
 * Base class for all screens.
 */
public class Screen extends WidgetGroup
{
	/**
	 * Called when the screen is shown.
	 */
	public void onShow()
	{
	}
	
	/**
	 * Called when the back command is selected.
	 */
	public void onBack()
	{
	}
	
	/**
	 * Called when a key is pressed (type 1) or repeated (type 3).
	 */
	public void handleKey(int type, int keyCode)
	{
	}
}
