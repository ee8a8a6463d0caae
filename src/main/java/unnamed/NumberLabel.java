package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Sprite type that displays a number using the sprite for each digit.
 */
public class NumberLabel extends Sprite
{
	/**
	 * The number converted to string for drawing.
	 */
	private String text;
	
	/**
	 * The string length for display purposes.
	 */
	private int length;
	
	/**
	 * The width of the number to be drawn.
	 */
	private int textWidth;
	
	/**
	 * Alignment value, used when drawing.
	 */
	private int alignment;
	
	public NumberLabel(String file, int frameWidth, int frameHeight)
	{
		super(file, frameWidth, frameHeight);
	}
	
	public NumberLabel(Image image, int frameWidth, int frameHeight)
	{
		super(image, frameWidth, frameHeight);
	}
	
	/**
	 * Sets the number to be drawn.
	 * @param number The number to be drawn.
	 * @param align The horizontal alignment for the number.
	 */
	public final void setNumber(int number, int align)
	{
		alignment = align;
		// The sign is dropped. Each digit minus 48 ('0') indexes frames 0 to 9, so the image needs
		// ten frames.
		text = Integer.toString(Math.abs(number));
		length = text.length();
		textWidth = 0;
		for(int i = 0; i < length; i++)
			textWidth += frames[text.charAt(i) - 48][2];
	}
	
	// Overrides super
	public final void paint(Graphics g)
	{
		// Horizontal alignment
		int tempX = x;
		switch(alignment)
		{
			case Graphics.HCENTER:
				// x is shifted only while painting and restored at the end. Any other alignment
				// value draws from x to the right.
				x -= textWidth >> 1;
				break;
				
			// Right
			case Graphics.RIGHT:
				x -= textWidth;
				break;
		}
		
		int c;
		for(int i = 0; i < length; i++)
		{
			c = text.charAt(i) - 48;
			setFrame(c, false);
			super.paint(g);
			// Each digit is drawn at the running x, which advances by that digit's frame width.
			x += frames[c][2];
		}
		
		x = tempX;
	}
}
