package unnamed;

/**
 * Interface for objects that receive button clicks.
 * A Button calls its listener when a press that began on it is released.
 */
public interface ButtonListener
{
	/**
	 * Called when a button is clicked.
	 * @param sender The button that was clicked.
	 */
	public void onClick(Object sender);
}
