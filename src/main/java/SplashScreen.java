/*
 * Plays the intro or ending story as text scrolling up inside a framed box over the sky. show
 * loads the background images and resets the scroll, and render draws the box and moves the text
 * up one pixel per call. When the text has passed, or key 5 is pressed in update, the images are
 * unloaded and the loading screen goes to mode 2, for choice 0 with the world stage reset, or
 * otherwise to mode 3.
 */
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Screen
{
	private int width;
	private int height;
	private int left;
	private int top;
	private int centerX;
	private int textY;
	private int frame;
	/**
	 * Static, so each new SplashScreen replaces the Background used by every instance.
	 */
	private static Background background;
	public int choice;
	private String[] lines;
	
	public SplashScreen()
	{
		background = new Background();
		this.width = GameCanvas.screenWidth - 20;
		this.height = 100;
		this.left = 10;
		this.top = GameCanvas.screenHeight / 2 - this.height / 2;
		this.centerX = GameCanvas.screenWidth / 2;
		// The text starts just below the 100-pixel box and scrolls up through it.
		this.textY = this.top + this.height;
		this.frame = 0;
		this.choice = 0;
	}
	
	public final void render(final Graphics g)
	{
		background.drawSky(g);
		// draw box
		g.setColor(0);
		// Two black rectangles with a colored one between them form a three-pixel frame around the
		// filled box.
		g.drawRect(this.left - 1, this.top - 1, this.width + 1, this.height + 1);
		g.drawRect(this.left - 3, this.top - 3, this.width + 5, this.height + 5);
		g.setColor(12281361);
		g.drawRect(this.left - 2, this.top - 2, this.width + 3, this.height + 3);
		g.setColor(6693376);
		g.fillRect(this.left, this.top, this.width, this.height);
		g.setColor(0);
		g.fillRect(0, GameCanvas.screenHeight - 25, GameCanvas.screenWidth, 25);
		
		// draw nut space tiep tuc
		if (this.frame < 8)
		{
			// frame cycles 0 to 10, so the label shows for 8 of every 11 updates.
			TextRenderer.font.drawString(g, Strings.continueLabel, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 15, 3);
		}
		
		// draw su scrolling
		g.setClip(0, this.top + 5, GameCanvas.screenWidth, this.height - 10);
		int y = 0;
		
		if (choice == 0)
		{
			this.lines = Strings.introStory;
		}
		else
		{
			this.lines = Strings.endingStory;
		}
		
		for (int i = 0; i < this.lines.length; i++)
		{
			TextRenderer.font.drawString(g, this.lines[i], this.centerX, this.textY + y, 2);
			y += 20;
		}
		
		// Bottom offscreen
		y += 40;
		
		if (this.textY > this.top - y + 40)
		{
			this.textY--;
		}
		else
		{
			// Toi man hinh tiep theo
			if (choice == 0)
			{
				GameAssets.unloadOpeningImages();
				GameCanvas.loadingScreen.setMode(2);
				GameCanvas.worldScreen.stage = 0;
			}
			else
			{
				GameAssets.unloadOpeningImages();
				GameCanvas.loadingScreen.setMode(3);
			}
		}
	}
	
	public final void show()
	{
		GameAssets.bgImage1 = GameAssets.loadImage("/img/bg/b00.png");
		GameAssets.bgImage2 = GameAssets.loadImage("/img/bg/b01.png");
		GameAssets.bgImage3 = GameAssets.loadImage("/img/bg/b02.png");
		GameAssets.bgImage4 = GameAssets.loadImage("/img/bg/b03.png");
		System.out.println("...load image openning scr");
		// Resetting textY and frame lets the same instance replay its story; super.show then
		// clears keys and makes this the current screen.
		this.textY = this.top + this.height;
		this.frame = 0;
		super.show();
	}
	
	public final void update()
	{
		this.frame++;
		
		if (this.frame > 10)
		{
			this.frame = 0;
		}
		
		if (GameCanvas.keyStates[5])
		{
			// Toi man hinh tiep theo
			if (this.choice == 0)
			{
				GameAssets.unloadOpeningImages();
				GameCanvas.loadingScreen.setMode(2);
				GameCanvas.worldScreen.stage = 0;
			}
			else
			{
				GameAssets.unloadOpeningImages();
				GameCanvas.loadingScreen.setMode(3);
			}
			
			Screen.clearKeys();
		}
		
		if (Screen.eventState == 3)
		{
			int px = Screen.touchX;
			int py = Screen.touchY;
			GameCanvas.triggerTouchButton(px, py);
			Screen.eventState = 0;
		}
	}
}
