/*
 * Draws a dialogue bubble on each paint. The box is anchored to the camera, and the tail target
 * (pointer) is picked from mode and line. The box top and tail offset are then taken from that
 * speaker's position, and the dialogue text is wrapped and drawn inside. Nothing is drawn unless
 * visible is set, though positions and timer still update.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Speech box drawn relative to the camera. Its tail points at a speaker chosen from mode and line,
 * and its text is Strings.dialogues[mode][line].
 */
public final class Npc
{
	/**
	 * count is the number of 10-pixel middle segments between the end caps, for example (240 - 80)
	 * / 10 = 16 on a 240-pixel screen.
	 */
	private int boxLeft, boxTop, boxRight, textX, textY, count, offset;
	public int mode;
	/**
	 * Speaker for the tail: 0 and 3 are actors[0], 1 is the player, 2 is mobs[0], 4 is actors[1]
	 * and 5 is actors[2]. Pointer 0 places the box but draws no tail.
	 */
	private int pointer;
	public boolean active, visible, alive, selected;
	public int line = 0; // mac dinh la 0
	public int timer;
	private String[] text;
	
	public Npc()
	{
		this.boxLeft = GameScreen.cameraX + 10;
		this.boxRight = GameScreen.cameraX + GameCanvas.screenWidth - 40;
		this.boxTop = GameScreen.cameraY + 10;
		this.count = (GameCanvas.screenWidth - 80) / 10;
		this.textX = boxLeft + 15;
		this.textY = boxTop;
		this.pointer = 0;
		this.active = false;
		this.visible = false;
		this.alive = true;
		this.selected = false;
		this.timer = 0;
	}
	
	public final void paint(final Graphics g)
	{
		this.boxLeft = GameScreen.cameraX + 10;
		this.boxRight = GameScreen.cameraX + GameCanvas.screenWidth - 40;
		this.boxTop = GameScreen.cameraY + 10;
		// Counts up by one per paint and then holds at frameLimit >> 1.
		this.timer = (this.timer >= GameCanvas.frameLimit >> 1 ? (GameCanvas.frameLimit >> 1) : (this.timer + 1));
		
		// A mode outside 0 to 10 leaves pointer at its previous value.
		switch (this.mode)
		{
			case 0:
				this.pointer = (this.line == 0 ? 0 : (this.line == 3 || this.line == 6 ? 1 : 3));
				break;
			
			case 1:
			case 2:
			case 3:
			case 4:
				this.pointer = (this.line == 2 ? 1 : 2);
				break;
			
			case 5:
				this.pointer = 2;
				break;
			
			case 6:
				this.pointer = (this.line == 1 || this.line == 4 || this.line == 6 ? 1 : 3);
				break;
			
			case 7:
				this.pointer = (this.line == 2 || this.line == 4 ? 1 : 3);
				break;
			
			case 8:
				if (this.line == 1 || this.line == 3 || this.line == 10)
				{
					this.pointer = 1;
				}
				else if (this.line == 0 || this.line == 6 || this.line == 8 || this.line == 11)
				{
					this.pointer = 3;
				}
				else if (this.line == 4 || this.line == 9)
				{
					this.pointer = 4;
				}
				else
				{
					this.pointer = 5;
				}
				
				break;
			
			case 9:
				this.pointer = (this.line == 1 || this.line == 3 || this.line == 7 ? 1 : 3);
				break;
			
			case 10:
				this.pointer = 3;
				break;
		}
		
		// For pointers 0, 1 and 3, levels 26 and 31 put the box 125 pixels above the speaker
		// instead of 95, and pointer 2 always uses 95. Pointers 4 and 5 move the box only on level
		// 26 and otherwise keep the camera-based top.
		if (this.pointer == 5)
		{
			if (GameScreen.levelId == 26)
			{
				this.boxTop = GameScreen.actors[2].y - 125;
				this.offset = 55;
			}
		}
		else if (this.pointer == 4)
		{
			if (GameScreen.levelId == 26)
			{
				this.boxTop = GameScreen.actors[1].y - 125;
				this.offset = 20;
			}
		}
		else if (this.pointer == 0 || this.pointer == 3)
		{
			if (GameScreen.levelId == 26 || GameScreen.levelId == 31)
			{
				this.boxTop = GameScreen.actors[0].y - 125;
				this.offset = 25;
			}
			else
			{
				this.boxTop = GameScreen.actors[0].y - 95;
				this.offset = 10;
			}
		}
		else if (this.pointer == 1)
		{
			if (GameScreen.levelId == 26 || GameScreen.levelId == 31)
			{
				this.boxTop = GameScreen.player.y - 125;
			}
			else
			{
				this.boxTop = GameScreen.player.y - 95;
			}
		}
		else if (this.pointer == 2)
		{
			// offset is not assigned here, so the mobs[0] tail uses whatever value an earlier
			// paint left.
			this.boxTop = GameScreen.mobs[0].y - 95;
		}
		
		// Text origin is recomputed after boxTop so the text follows the box.
		this.textX = boxLeft + 15;
		this.textY = boxTop;
		
		if (this.visible)
		{
			// End caps sit at boxLeft and boxRight, the right one drawn with transform 2; the
			// middle segments start 30 pixels in.
			GameAssets.popup1Sheet.drawFrame(0, this.boxLeft, this.boxTop, 0, g);
			GameAssets.popup1Sheet.drawFrame(0, this.boxRight, this.boxTop, 2, g);
			
			for (int i = 0; i < this.count; i++)
			{
				GameAssets.popup2Sheet.drawFrame(0, this.boxLeft + 30 + (i * 10), this.boxTop, 0, g);
			}
			
			if (this.pointer == 1)
			{
				GameAssets.popup3Sheet.drawFrame(0, GameScreen.player.x + (GameScreen.player.width / 2), this.boxTop, 2, g);
			}
			else if (this.pointer == 2)
			{
				GameAssets.popup3Sheet.drawFrame(0, GameScreen.mobs[0].x + this.offset, this.boxTop, 0, g);
			}
			else if (this.pointer == 3)
			{
				// The tail is kept left of the right cap. With boxRight at 200 and actors[0] at x
				// 190 plus offset 10, 200 exceeds 180, so the tail is drawn at 180.
				if ((GameScreen.actors[0].x + this.offset) > boxRight - 20)
				{
					GameAssets.popup3Sheet.drawFrame(0, boxRight - 20, this.boxTop, 0, g);
				}
				else
				{
					GameAssets.popup3Sheet.drawFrame(0, GameScreen.actors[0].x + this.offset, this.boxTop, 0, g);
				}
			}
			else if (this.pointer == 4)
			{
				if ((GameScreen.actors[1].x + this.offset) > boxRight - 15)
				{
					// This tail uses transform 2, like the right end cap and the player tail,
					// unlike the 0 used for pointers 2, 3 and 5.
					GameAssets.popup3Sheet.drawFrame(0, boxRight - 15, this.boxTop, 2, g);
				}
				else
				{
					GameAssets.popup3Sheet.drawFrame(0, GameScreen.actors[1].x + this.offset, this.boxTop, 2, g);
				}
			}
			else if (this.pointer == 5)
			{
				if ((GameScreen.actors[2].x + this.offset) > boxRight - 10)
				{
					GameAssets.popup3Sheet.drawFrame(0, boxRight - 10, this.boxTop, 0, g);
				}
				else
				{
					GameAssets.popup3Sheet.drawFrame(0, GameScreen.actors[2].x + this.offset, this.boxTop, 0, g);
				}
			}
			
			// Wrapped every paint to the box width; mode and line must index Strings.dialogues.
			this.text = TextRenderer.font.wrapText(Strings.dialogues[this.mode][this.line], GameCanvas.screenWidth - 60);
			TextRenderer.font.drawLines(g, this.text, this.textX, this.textY, 0);
		}
	}
}
