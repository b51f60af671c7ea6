/*
 * Base for the game's screens: show clears every key state and makes the screen current, and the
 * static touch position and eventState are shared by all subclasses.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
	static int touchX, touchY;
	/**
	 * 0: No action <br>
	 * 1: press <br>
	 * 2: holding <br>
	 * 3: done
	 */
	static int eventState;
	
	public abstract void render(Graphics g);
	
	public void update()
	{
		
	}
	
	public void show()
	{
		Screen.clearKeys();
		GameCanvas.currentScreen = this;
	}
	
	static void clearKeys()
	{
		for (int i = 0; i < GameCanvas.keyStates.length; i++)
		{
			GameCanvas.keyStates[i] = false;
		}
	}
}
