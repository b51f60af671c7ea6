/*
 * Keeps one looping MIDI Player shared by static methods. volume runs 0 to 5 and is multiplied by
 * 20 to get the VolumeControl level. play replaces the current track, while setVolume, stop,
 * resume and close act on whichever player exists.
 */
import java.io.IOException;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class Music
{
	private static Player player;
	private static String soundPath = "/sound";
	public static int volume;
	
	public static void stop()
	{
		if (player != null && player.getState() == Player.STARTED)
		{
			try
			{
				player.stop();
			}
			catch (MediaException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void resume()
	{
		if (player != null)
		{
			try
			{
				if (volume > 0)
				{
					player.start();
				}
			}
			catch (MediaException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void close()
	{
		if (player != null)
		{
			if (player.getState() == Player.STARTED)
			{
				try
				{
					player.stop();
				}
				catch (MediaException e)
				{
					e.printStackTrace();
				}
			}
			
			// player keeps its reference after close; setVolume tells this case apart by checking
			// for the CLOSED state.
			player.close();
		}
	}
	
	public static void play(String s)
	{
		close();
		
		try
		{
			player = Manager.createPlayer("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(soundPath)).append(s).toString()), "audio/midi");
			// A loop count of -1 repeats the track endlessly; the player starts only when volume
			// is above 0, so volume 5 gives level 100.
			player.setLoopCount(-1);
			
			if (volume > 0)
			{
				player.start();
				((VolumeControl) ((Controllable) player).getControl("VolumeControl")).setLevel(volume * 20);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (MediaException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void setVolume(int level)
	{
		if (player != null && player.getState() != Player.CLOSED)
		{
			try
			{
				if (level > 0)
				{
					player.start();
					((VolumeControl) ((Controllable) player).getControl("VolumeControl")).setLevel(level * 20);
				}
				else
				{
					player.stop();
				}
			}
			catch (MediaException e)
			{
				e.printStackTrace();
			}
		}
		
		// Stored even when there is no player, so the next play starts at this level, or stays
		// silent for 0.
		volume = level;
	}
}
