package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for all Widgets. Usually not instantiated directly, but inherited
 * by other widget classes.
 */
public class Widget
{
	/**
	 * This indicates whether the widget will be included in rendering or not.
	 */
	public boolean visible = true;
	
	/**
	 * The widgets x coordinate relative to parent widget x position.
	 */
	public int x;
	
	/**
	 * The widgets y coordinate relative to parent widget y position.
	 */
	public int y;
	
	/**
	 * The width of the widget according to rendering.
	 */
	public int width;
	
	/**
	 * The height of the widget according to rendering.
	 */
	public int height;
	
	/**
	 * The x coordinate of the hit area.
	 */
	public int absX;
	
	/**
	 * The y coordinate of the hit area.
	 */
	public int absY;
	
	/**
	 * The width of the hit area.
	 */
	public int absWidth;
	
	/**
	 * The height of the hit area.
	 */
	public int absHeight;
	
	/**
	 * The horizontal offset of the hit area from x.
	 */
	public int paddingX;
	
	/**
	 * The vertical offset of the hit area from y.
	 */
	public int paddingY;
	
	/**
	 * The parent widget.
	 */
	public Widget parent;
	
	public Widget()
	{
	}
	
	public void paint(Graphics g)
	{
		
	}
	
	public void update()
	{
		
	}
	
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
		
		// The hit area follows the position, shifted by the padding.
		absX = this.x + paddingX;
		absY = this.y + paddingY;
	}
	
	public final void move(int offsetX, int offsetY)
	{
		// This goes through setPosition so subclass overrides, such as centring, still apply.
		setPosition(x + offsetX, y + offsetY);
	}
}
