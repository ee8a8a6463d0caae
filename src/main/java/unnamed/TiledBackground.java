/*
 * Fills the canvas with a grid of one tile image and scrolls it: update moves the offset by the
 * speed and wraps it after one tile, and paint draws the grid at that offset.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Displays a tiled background that scrolls.
 * A speed of 0 keeps the background still on that axis.
 */
public final class TiledBackground extends Widget
{
	private int screenWidth;
	private int screenHeight;
	private int tileWidth;
	private int tileHeight;
	private int lines, columns;
	private int speedX, speedY;
	private int offsetX, offsetY;
	private int startY, startX, endX, endY;
	private Image tileImage;
	
	public TiledBackground(String image, int speedX, int speedY)
	{
		// Load the background
		try{tileImage = Image.createImage(image);}
		catch(IOException e){}
		
		Game game = Game.getInstance(null);
		screenWidth = game.canvas.getWidth();
		screenHeight = game.canvas.getHeight();
		tileWidth = tileImage.getWidth();
		tileHeight = tileImage.getHeight();
		// This is ceiling division: a 240-px screen with 100-px tiles needs 3 columns.
		columns = (screenWidth + (tileWidth - 1)) / tileWidth;
		lines = (screenHeight + (tileHeight - 1)) / tileHeight;
		this.speedX = speedX;
		this.speedY = speedY;
		
		// A moving axis gets an extra tile to cover the gap while scrolling; a still axis drops
		// it, because paint draws columns + 1.
		if(speedX > 0)
		{
			startX = -tileWidth;
			endX = tileWidth;
		}
		else if(speedX < 0)
		{
			startX = 0;
			endX = -tileWidth;
		}
		else // = 0
			columns--;
		
		if(speedY > 0)
		{
			startY = -tileHeight;
			endY = tileHeight;
		}
		else if(speedY < 0)
		{
			startY = 0;
			endY = -tileHeight;
		}
		else // = 0
			lines--;
	}
	
	// Overrides super
	public final void paint(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		
		int row = 0;
		int column;
		int y = startY;
		int x;
		
		while(row <= lines)
		{
			x = startX;
			column = 0;
			while(column <= columns)
			{
				g.drawImage(tileImage, x + offsetX, y + offsetY, Graphics.TOP | Graphics.LEFT);
				x += tileWidth;
				column++;
			}
			y += tileHeight;
			row++;
		}
	}
	
	// Overrides super
	public final void update()
	{
		// The offset resets only when it lands exactly on endX, one tile away, where the picture
		// matches offset 0, so the speed must divide the tile size.
		if(offsetX != endX)
			offsetX += speedX;
		else
			offsetX = 0;
		
		if(offsetY != endY)
			offsetY += speedY;
		else
			offsetY = 0;
	}
}
