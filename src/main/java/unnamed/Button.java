package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Button.java
 * 
 * A class that displays a button.
 * Frame 0: normal.
 * Frame 1: selected.
 */
public final class Button extends Sprite implements ButtonListener, Touchable
{
	public ButtonListener listener;
	
	private boolean pressed;
	
	public Button(Image image, int x, int y, int areaWidth, int areaHeight, int width, int height)
	{
		// The frame height is always 43
		super(image, x, y, areaWidth, areaHeight, width, 43);
	}
	
	// Overrides super
	public final void init()
	{
		// This runs inside the Sprite constructor. It insets the hit area 2 pixels per side
		// (124x43 becomes 120x39) until setPosition or setFrame recompute it from the frame
		// hitbox.
		paddingX = 2;
		paddingY = 2;
		absX = x + paddingX;
		absY = y + paddingY;
		absWidth = width - (paddingX << 1);
		absHeight = height - (paddingY << 1);
		
		// This object implements the ButtonListener interface,
		// but the listener can be overrided with a different one
		listener = this;
	}
	
	// Implements ButtonListener
	public final void onClick(Object sender)
	{
		// Do nothing by default
	}
	
	// Implements Touchable
	public final boolean onTouch(Object sender, int type, int x, int y)
	{
		boolean touchInside = false;
		if(visible)
		{
			switch(type)
			{
				// Touch down
				case 1:
					// The right and bottom edges are outside the hit area.
					touchInside = (x >= this.absX && x < this.absX + absWidth && y >= this.absY && y < this.absY + absHeight);
					if(touchInside)
					{
						pressed = true;
						setFrame(1, false);
					}
					break;
					
				// Touch up
				case 4:
					// A release anywhere clicks if the press began inside; drags are ignored.
					if(pressed)
					{
						touchInside = true;
						pressed = false;
						setFrame(0, false);
						listener.onClick(this);
					}
					break;
			}
		}
		
		return touchInside;
	}
	
	// Implements Touchable
	public final boolean isEnabled()
	{
		return visible;
	}
}
