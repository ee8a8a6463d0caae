package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loads and plays MP3 sounds.
 */
public class AudioPlayer
{
	/**
	 * The AudioPlayer object is created only once.
	 */
	private static AudioPlayer instance;
	
	/**
	 * The volume; sounds are played only when it is above 0.
	 */
	private int volume = 100;
	
	private AudioPlayer()
	{
		
	}
	
	public static final AudioPlayer getInstance()
	{
		if(instance == null)
			instance = new AudioPlayer();
		
		return instance;
	}
	
	/**
	 * Loads a sound from file. Only MP3 supported.
	 * @param file path to the file inside the resources, including file name .ext
	 * @return the Player that loaded the sound, to be passed to the play method.
	 */
	public static Player load(String file)
	{
		Player player = null;
		
		InputStream is = AudioPlayer.class.getResourceAsStream(file);
		
		try
		{
			// Any failure returns null. Realizing and prefetching now lets play start with less
			// delay.
			player = Manager.createPlayer(is, "audio/mp3");
			player.realize();
			player.prefetch();
		}
		catch(Exception e){}
		
		return player;
	}
	
	/**
	 * Plays the loaded sound. Called every time the sound is needed.
	 * @param player The Player that loaded the sound from a file.
	 */
	public final void play(Player player)
	{
		// A volume of 0 or below mutes. Exceptions from start, including a null player, are
		// swallowed.
		if(volume > 0)
		{
			try{player.start();}
			catch(Exception e){}
		}
	}
}
