package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A class that displays an animated frame based image.
 * Frames are read from areas of the image. Use the constructors that take
 * the parameters you need.
 */
public class Sprite extends Widget
{
	/**
	 * When set, setPosition treats the given point as the frame centre on that axis.
	 */
	public boolean centeredX;
	
	private boolean centeredY;
	
	public int direction, speedX;
	
	public int speedY, id;
	
	/**
	 * The image to be displayed.
	 */
	private Image image;
	
	private boolean animated;
	
	/**
	 * Each row holds the image x, y, width and height, then the hitbox x and y offsets, then the
	 * hitbox width and height.
	 */
	protected int[][] frames;
	
	private int frameCount;
	
	private int currentFrame;
	
	private int[] sequence;
	
	private int sequenceIndex;
	
	/**
	 * Counts updates since the last frame change.
	 */
	private int frameTimer;
	
	/**
	 * Delay for animating frames; a frame lasts frameDelay + 2 updates.
	 */
	private int frameDelay;
	
	/**
	 * Flag indicating if a looping animation should loop.
	 */
	private boolean loop;
	
	public Sprite()
	{
		
	}
	
	/**
	 * Constructor when only useful parameters are frame sizes.
	 * All frames read from the left to the right and from the top to the
	 * bottom.
	 * @param file The image file path including extension.
	 * @param frameWidth The width of a frame in the specified image.
	 * @param frameHeight The height of a frame in the specified image.
	 */
	public Sprite(String file, int frameWidth, int frameHeight)
	{
		loadImage(file, 0, 0, 0, 0, frameWidth, frameHeight);
	}
	
	// Constructors using the setFrames method
	
	/**
	 * Constructor when only useful parameters are frame sizes.
	 * All frames read from the left to the right and from the top to the
	 * bottom.
	 * @param image The image to be displayed.
	 * @param frameWidth The width of a frame in the specified image.
	 * @param frameHeight The height of a frame in the specified image.
	 */
	public Sprite(Image image, int frameWidth, int frameHeight)
	{
		setFrames(image, 0, 0, 0, 0, frameWidth, frameHeight);
	}
	
	/**
	 * Constructor where all frame info data is entered manually.
	 * All frames read from the left to the right and from the top to the
	 * bottom.
	 * @param image The image to be displayed.
	 * @param x The X coordinate for the first frame.
	 * @param y The Y coordinate for the first frame.
	 * @param areaWidth The width of the area containing the frames.
	 * @param areaHeight The height of the area containing the frames.
	 * @param frameWidth The width of a frame in the specified image.
	 * @param frameHeight The height of a frame in the specified image.
	 */
	public Sprite(Image image, int x, int y, int areaWidth, int areaHeight, int frameWidth, int frameHeight)
	{
		setFrames(image, x, y, areaWidth, areaHeight, frameWidth, frameHeight);
	}
	
	/**
	 * Copy constructor.
	 * @param sprite The sprite to copy data from.
	 */
	public Sprite(Sprite sprite)
	{
		// A null argument fails instanceof and throws IllegalArgumentException.
		if(sprite instanceof Sprite)
		{
			parent = sprite.parent;
			centeredX = sprite.centeredX;
			centeredY = sprite.centeredY;
			x = sprite.x;
			y = sprite.y;
			width = sprite.width;
			height = sprite.height;
			speedY = sprite.speedY;
			id = sprite.id;
			direction = sprite.direction;
			speedX = sprite.speedX;
			// The image and the frames array are shared, not copied, so setHitbox on either sprite
			// changes both.
			image = sprite.image;
			animated = sprite.animated;
			frames = sprite.frames;
			frameCount = sprite.frameCount;
			currentFrame = sprite.currentFrame;
			sequence = sprite.sequence;
			sequenceIndex = sprite.sequenceIndex;
			frameTimer = sprite.frameTimer;
			frameDelay = sprite.frameDelay;
			loop = sprite.loop;
			absX = sprite.absX;
			absY = sprite.absY;
			absWidth = sprite.absWidth;
			absHeight = sprite.absHeight;
			
			// init runs again, so subclass setup is reapplied to the copy.
			init();
		}
		else
			throw new IllegalArgumentException();
	}
	
	/**
	 * Loads the image from a file and sets up its frames from the whole image.
	 */
	protected final void loadImage(String file, int x, int y, int areaWidth, int areaHeight, int frameWidth, int frameHeight)
	{
		try
		{
			// If the file cannot be read, no frames are set up.
			setFrames(Image.createImage(file), 0, 0, 0, 0, frameWidth, frameHeight);
		}
		catch(IOException e)
		{
		}
	}
	
	protected final void setFrames(Image image, int x, int y, int areaWidth, int areaHeight, int frameWidth, int frameHeight)
	{
		// Sprites start with the game as parent
		parent = Game.getInstance(null);
		
		this.image = image;
		
		// Non-positive sizes fall back to the whole image for the area and the whole area for a
		// frame. Sprite(file, 0, 0) gives one frame.
		if(areaWidth <= 0)
			areaWidth = this.image.getWidth();
		if(areaHeight <= 0)
			areaHeight = this.image.getHeight();
		if(frameWidth <= 0)
			frameWidth = areaWidth;
		if(frameHeight <= 0)
			frameHeight = areaHeight;
		
		// Any partial frame left at the edge is ignored. For example, a 248 by 43 area with 124 by
		// 43 frames gives 2 frames.
		int columns = areaWidth / frameWidth;
		int lines = areaHeight / frameHeight;
		frameCount = columns * lines;
		
		// Hitbox offsets start at 0, so the default hitbox is the whole frame.
		frames = new int[frameCount][8];
		
		int index = 0;
		int frameX;
		int currentY = y;
		
		for(int i = 0; i < lines; i++)
		{
			frameX = x;
			
			for(int j = 0; j < columns; j++)
			{
				// Frame x (for drawing)
				frames[index][0] = frameX;
				
				// Frame y (for drawing)
				frames[index][1] = currentY;
				
				// Frame width (for drawing)
				frames[index][2] = frameWidth;
				
				// Frame height (for drawing)
				frames[index][3] = frameHeight;
				
				// Hitbox width
				frames[index][6] = frameWidth;
				
				// Hitbox height
				frames[index][7] = frameHeight;
				
				frameX += frameWidth;
				
				// Go to the next frame
				index++;
			}
			
			currentY += frameHeight;
		}
		
		width = frameWidth;
		height = frameHeight;
		absWidth = width;
		absHeight = height;
		
		// init runs after the frames exist, so subclasses can set hitboxes and sequences there.
		init();
	}
	
	public void init()
	{
	}
	
	public final int getFrameWidth()
	{
		return frames[currentFrame][2];
	}
	
	/**
	 * Plays the specified animation sequence.
	 * This method must be called every time, only when the sequence must change.
	 * @param sequence The sequence of frames or null for looping all frames
	 * sequencially.
	 * @param fd The frame delay (a frame lasts fd + 2 updates).
	 * @param loop Indicates if the animation will loop.
	 */
	public final void playSequence(int[] sequence, int fd, boolean loop)
	{
		this.loop = loop;
		sequenceIndex = 0;
		if(sequence == null)
		{
			this.sequence = new int[frameCount];
			for(int i = 0; i < frameCount; i++)
				this.sequence[i] = i;
		}
		else
			this.sequence = sequence;
		
		// An empty sequence throws here.
		currentFrame = this.sequence[sequenceIndex];
		updateBounds();
		// A one-frame sequence is shown but never advanced.
		animated = (this.sequence.length > 1);
		frameDelay = fd;
	}
	
	/**
	 * Sets the specified animation frame. 
	 * @param frame The index of the frame to display.
	 * @param animate Not used.
	 */
	public final void setFrame(int frame, boolean animate)
	{
		// There is no range check. The frame must be below frameCount, and a negative frame hides
		// the sprite and freezes its bounds.
		currentFrame = frame;
		updateBounds();
	}
	
	/**
	 * Call this method while the game is playing, preferably in the update method of a WidgetGroup.
	 */
	public final void updateAnimation()
	{
		if(animated)
		{
			// The timer climbs to frameDelay + 1 and the next call advances the frame. With fd 2,
			// each frame lasts 4 updates.
			if(frameTimer > frameDelay)
			{
				frameTimer = 0;
				// A non-looping sequence stays on its last frame.
				if(sequenceIndex < sequence.length - 1)
					sequenceIndex++;
				else if(loop)
					sequenceIndex = 0;
				
				currentFrame = sequence[sequenceIndex];
				updateBounds();
			}
			else
				frameTimer++;
		}
	}
	
	/**
	 * Changes the sprites X and Y coordinates, using the centered variables.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	public void setPosition(int x, int y)
	{
		this.x = x;
		// Centring uses the current frame's size, so it should be done after setting the frame.
		if(centeredX)
			this.x -= frames[currentFrame][2] >> 1;
		// frames[currentFrame][2] is the frame width
		this.y = y;
		if(centeredY)
			this.y -= frames[currentFrame][3] >> 1;
		// frames[currentFrame][3] is the frame height
		
		updateBounds();
	}
	
	// Overrides super
	public void paint(Graphics g)
	{
		if(visible && currentFrame >= 0)
		{
			// Clip to the frame, then draw the whole image shifted so the frame lands at x, y. The
			// clip is left set for later drawing.
			g.setClip(parent.x + x, parent.y + y, frames[currentFrame][2], frames[currentFrame][3]);
			g.drawImage(image, parent.x + (x - frames[currentFrame][0]), parent.y + (y - frames[currentFrame][1]), Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Sets the hitbox for all frames.
	 * Be aware, that this method will try to replace all frames hitboxes with
	 * the specified parameters. If this object has multiple frames, make sure
	 * all frames will be fine with the new hitbox for them.
	 * @param x The relative x position.
	 * @param y The relative y position.
	 * @param width The width of the hitbox.
	 * @param height The height of the hitbox.
	 */
	public final void setHitbox(int x, int y, int width, int height)
	{
		// This overwrites every frame; make per-frame changes after calling it.
		for(int i = 0; i < frameCount; i++)
		{
			frames[i][4] = x;
			frames[i][5] = y;
			frames[i][6] = width;
			frames[i][7] = height;
		}
		
		updateBounds();
	}
	
	/**
	 * Updates the hitbox position and size from the current frame.
	 */
	private void updateBounds()
	{
		// A negative frame keeps the previous bounds.
		if(currentFrame >= 0)
		{
			absX = x + frames[currentFrame][4];
			absY = y + frames[currentFrame][5];
			absWidth = frames[currentFrame][6];
			absHeight = frames[currentFrame][7];
		}
	}
	
	/**
	 * Indicates if the sprite hitbox is in the same area as the target hitbox.
	 * This method does not check if the target widget is visible or not.
	 * @param target The collision target.
	 * @return A boolean value indicating whether if it collides with target or not.
	 */
	public boolean collidesWith(Widget target)
	{
		// Touching edges do not count as a collision.
		if(absX + absWidth <= target.absX)
			return false;
		if(absX >= target.absX + target.absWidth)
			return false;
		if(absY + absHeight <= target.absY)
			return false;
		if(absY >= target.absY + target.absHeight)
			return false;
		
		return true;
	}
}
