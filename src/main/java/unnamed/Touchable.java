package unnamed;

/**
 * Interface for widgets that can receive pointer events.
 * Objects that implement this interface can be registered as touch listeners
 * of WidgetGroup.
 */
public interface Touchable
{
	/**
	 * Returning true marks the touch as handled and stops WidgetGroup from offering it to later
	 * touchables.
	 */
	public boolean onTouch(Object sender, int action, int x, int y);
	
	/**
	 * Indicates if the Touchable object is active or not.
	 * @return boolean value indicating if the Touchable object is active or not.
	 */
	public boolean isEnabled();
}
