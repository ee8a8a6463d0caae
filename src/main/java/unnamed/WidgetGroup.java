package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Class usually inherited by other widget classes.
 * It can contain other widgets and forward paint and touch events to them.
 */
public class WidgetGroup extends Widget implements Touchable
{
	/**
	 * Child widgets.
	 */
	private Vector children;
	
	private Vector touchables;
	
	private int childCount;
	
	private int touchableCount;
	
	public WidgetGroup()
	{
		// The default sizes for a widget are of the device canvas
		// The default parent is the game, and the default size is the canvas size.
		parent = Game.getInstance(null);
		width = parent.width;
		height = parent.height;
		
		// This runs inside the constructor, before any subclass constructor body.
		init();
	}
	
	/**
	 * The init method is called in the constructor.
	 */
	public void init()
	{
	}
	
	public final void addChild(Object child)
	{
		// An object can be both a Widget and a Touchable, in which case it goes into both lists.
		if(child instanceof Widget)
		{
			if(children == null)
				children = new Vector();
			
			// Parent is this WidgetGroup
			((Widget)child).parent = this;
			children.addElement(child);
			childCount++;
		}
		
		if(child instanceof Touchable)
		{
			if(touchables == null)
				touchables = new Vector();
			
			touchables.addElement(child);
			touchableCount++;
		}
	}
	
	// Overrides super
	public final void paint(Graphics g)
	{
		Widget widget;
		for(int i = 0; i < childCount; i++)
		{
			widget = (Widget)children.elementAt(i);
			
			// Paint only if visible
			if(widget.visible)
				widget.paint(g);
		}
	}
	
	// Implements Touchable
	public boolean onTouch(Object sender, int state, int x, int y)
	{
		Touchable touchable;
		boolean handled = false;
		for(int i = 0; i < touchableCount; i++)
		{
			touchable = (Touchable)touchables.elementAt(i);
			// Children are tried in the order added; the first enabled one that handles the touch
			// stops the rest.
			if(touchable.isEnabled() && (handled = touchable.onTouch(this, state, x, y)))
				break;
		}
		
		return handled;
	}
	
	// Implements Touchable
	public final boolean isEnabled()
	{
		return visible;
	}
}
