/*
 * Runs one scripted character of kind 0 or 1. init sets its hitbox, speed and frame tables. update
 * steps the animation, drops the character onto solid tiles through TileMap.isBlocked and, on
 * level 5, walks kind 0 leftward through patrol. paint draws the current frame from the sheet for
 * its kind. Per-tick work happens only while alive is false: init clears alive, and a kind-0
 * walker outside boss mode sets it on reaching x 0, which freezes it there.
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy2 extends Sprite
{
	private byte kind;
	/**
	 * Rows are indexed by state and columns by frameIndex; each sheet frame appears three times in
	 * a row, so kind 0 in state 0 shows frames 0 to 4 for three updates each.
	 */
	private int[][] frames;
	private int frameIndex;
	private int dir;
	private int state;
	private int speed;
	private int remainder;
	
	public Enemy2()
	{
		// The table is empty until init, and alive starts true, so update does nothing before init
		// is called.
		this.frames = new int[0][];
		this.alive = true;
	}
	
	public final void init(byte kind, int px, int py, int dir)
	{
		this.kind = kind;
		this.x = px;
		this.y = py;
		this.dir = dir;
		this.state = 0;
		this.frameIndex = 0;
		
		switch (this.kind)
		{
			case 0:
				setSize(38, 21);
				this.speed = 3;
				this.frames = new int[][] {
						{ 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4 },
						{ 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8 },
						{ 9, 9, 9, 10, 10, 10 } };
				break;
			
			case 1:
				setSize(34, 32);
				this.speed = 0;
				this.frames = new int[][] { new int[1], new int[1], new int[1] };
				break;
		}
		
		// update only works while alive is false; kinds other than 0 and 1 keep the previous size,
		// speed and frames.
		this.alive = false;
	}
	
	private void patrol(int endX)
	{
		int tileY = (this.y + this.height - 5) / TileMap.tileSize;
		int tileX = (this.x + this.width / 5) / TileMap.tileSize;
		
		// Once x is left of endX, movement stops by zeroing frame and switching to state 1. While
		// the probe tile is blocked, the method returns early and frame keeps its last value.
		if (this.x < endX)
		{
			frame = 0;
			
			if (this.state != 1)
			{
				this.frameIndex = 0;
				this.dir = 0;
				this.state = 1;
			}
		}
		else if (TileMap.isBlocked(tileY, tileX))
		{
			return;
		}
		else
		{
			if (this.state != 0)
			{
				this.frameIndex = 0;
				this.state = 0;
			}
			
			this.dir = 2;
			frame = -this.speed;
			return;
		}
	}
	
	public final void update()
	{
		if (!this.alive)
		{
			switch (this.state)
			{
				case 0:
				case 1:
					this.frameIndex++;
					
					if (this.frameIndex > this.frames[this.state].length - 1)
					{
						this.frameIndex = 0;
					}
					
					break;
				
				case 2:
					this.frameIndex++;
					
					if (this.frameIndex > this.frames[this.state].length - 1)
					{
						this.frameIndex = 0;
					}
					
					break;
			}
			
			int tileX = (this.x + this.width / 2) / TileMap.tileSize;
			int tileY = (this.y + this.height) / TileMap.tileSize;
			
			// Fall speed grows by one pixel per tick through timer. On landing, y is raised by the
			// overshoot: with tileSize 24, a bottom at 50 gives remainder 2 and ends at 48.
			if (!TileMap.isBlocked(tileY, tileX))
			{
				this.timer++;
				move(0, this.timer);
				
				if (TileMap.isBlocked((this.y + this.height) / TileMap.tileSize, (this.x + this.width / 2) / TileMap.tileSize))
				{
					this.timer = 0;
					this.remainder = (this.y + this.height) % TileMap.tileSize;
					this.y -= this.remainder;
				}
			}
			
			switch (this.kind)
			{
				case 0:
					if (GameScreen.levelId == 5)
					{
						if (GameScreen.bossMode)
						{
							patrol(55);
						}
						else
						{
							patrol(0);
							
							if (this.x <= 0)
							{
								this.alive = true;
							}
						}
						
						move(frame, 0);
					}
					else if (GameScreen.levelId == 8 && this.state != 1)
					{
						this.frameIndex = 0;
						this.state = 1;
					}
					
					return;
				
				case 1:
					return;
			}
		}
	}
	
	public final void paint(final Graphics g)
	{
		try
		{
			switch (this.kind)
			{
				case 0:
					GameAssets.ruaSheet.drawFrame(this.frames[this.state][this.frameIndex], this.x, this.y, this.dir, g);
					return;
				
				case 1:
					GameAssets.roshiSheet.drawFrame(this.frames[this.state][this.frameIndex], this.x, this.y, this.dir, g);
					return;
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			System.out.println(new StringBuffer("Loi paint npc: ").append(this.state).append("    ").append(this.frameIndex).toString());
		}
	}
}
