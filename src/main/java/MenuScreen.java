/*
 * Shows the sound on/off choice after a wipe-in and wipe-out intro. update moves panelX through
 * phases 0 and 1. In phase 2 it flips selected on key or touch, and on confirm it sets the Music
 * volume and sends the loading screen to mode 3. render reveals the intro image through a clip
 * panelX wide, then draws the image and label for the current choice between bobbing arrows.
 */
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen
{
	private int selected;
	private int phase;
	private int panelX;
	private int bobPhase;
	
	public MenuScreen()
	{
		this.panelX = 0;
		this.selected = 0;
		this.phase = 0;
	}
	
	public final void render(final Graphics g)
	{
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		
		if (this.phase != 2)
		{
			g.setClip(0, 0, this.panelX, GameCanvas.screenHeight);
			// Anchor 3 is Graphics.HCENTER|VCENTER, which centers the image on the screen.
			g.drawImage(GameAssets.tempImage3, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 3);
			return;
		}
		
		if (this.selected == 0)
		{
			g.drawImage(GameAssets.tempImage2, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 3);
			TextRenderer.font.drawString(g, Strings.soundOffLabel, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 30, 3);
		}
		else
		{
			g.drawImage(GameAssets.tempImage1, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 3);
			TextRenderer.font.drawString(g, Strings.soundOnLabel, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 30, 3);
		}
		
		TextRenderer.font.drawString(g, Strings.selectLabel, 20, GameCanvas.screenHeight - 15, 0);
		TextRenderer.font.drawString(g, "$", GameCanvas.screenWidth / 2 - 30 - this.bobPhase, GameCanvas.screenHeight / 2 - 7, 3);
		TextRenderer.font.drawString(g, "#", GameCanvas.screenWidth / 2 + 29 + this.bobPhase, GameCanvas.screenHeight / 2 - 7, 3);
	}
	
	public final void update()
	{
		// Cycles 0 to 5 and pushes the two arrow glyphs outward by that many pixels.
		this.bobPhase++;
		
		if (this.bobPhase > 5)
		{
			this.bobPhase = 0;
		}
		
		if (this.phase == 0)
		{
			// On a 240-pixel screen the step is 8, so panelX passes 240 after 31 updates and then
			// shrinks back below 0 at the same rate.
			this.panelX += GameCanvas.screenWidth / 30;
			
			if (this.panelX > GameCanvas.screenWidth)
			{
				this.phase = 1;
			}
		}
		else if (this.phase == 1)
		{
			this.panelX -= GameCanvas.screenWidth / 30;
			
			if (this.panelX < 0)
			{
				this.phase = 2;
			}
		}
		
		if (this.phase != 0 && this.phase != 1 && (GameCanvas.keyStates[4] || GameCanvas.keyStates[6]))
		{
			if (this.selected == 0)
			{
				this.selected++;
			}
			else
			{
				this.selected--;
			}
			
			Screen.clearKeys();
		}
		
		if (this.phase != 0 && this.phase != 1 && (GameCanvas.keyStates[5] || GameCanvas.keyStates[12]))
		{
			// Turning sound on keeps any nonzero volume and only raises 0 to 5; choosing off
			// always sets 0.
			if (this.selected == 1)
			{
				// sound on
				if (Music.volume == 0)
				{
					Music.setVolume(5);
				}
			}
			else
			{
				Music.setVolume(0);
			}
			
			GameAssets.clearTempImages();
			GameCanvas.loadingScreen.setMode(3);
			Screen.clearKeys();
		}
		
		if (Screen.eventState == 1)
		{
			Screen.eventState = 2;
		}
		
		if (Screen.eventState == 3)
		{
			// On release, a touch above the bottom 30 pixels toggles the choice, and every
			// released touch is also passed to triggerTouchButton.
			int px = Screen.touchX;
			int py = Screen.touchY;
			
			if (py < GameCanvas.screenHeight - 30)
			{
				if (this.selected == 0)
				{
					this.selected++;
				}
				else
				{
					this.selected--;
				}
			}
			
			GameCanvas.triggerTouchButton(px, py);
			Screen.eventState = 0;
		}
	}
}
