/*
 * Drives short-lived attack objects, one per type code 20 to 29, that move, animate, test tiles
 * through TileMap and deal damage to GameScreen.player or to every entry of GameScreen.actors.
 * setup fixes size, damage, speed, range and a frame sequence for the type, then sets alive to
 * false. Each update call advances the object by one tick, and every branch ends a flight by
 * setting alive back to true. draw picks a sprite sheet by type and renders the current frame.
 * Facing 0 moves right and facing 2 moves left.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Enemy extends Sprite
{
  /**
   * Read by setup, update and draw. Codes 20 to 29 have their own branches; any other code falls
   * to update's default branch, and draw renders nothing for it.
   */
  public byte type;
  
  /**
   * 0 adds speed to x each tick and 2 subtracts it. Any other value leaves x unchanged in the
   * moving branches.
   */
  public int facing;
  
  public int state;
  
  /**
   * Index into frames, not a sheet frame number. advanceFrame wraps it, and beam types 25, 26 and
   * 29 end when it reaches the last entry.
   */
  private byte frameIndex;
  
  /**
   * Sheet frame numbers, one per tick. Repeating a number holds that image for several ticks; type
   * 20, for example, shows each of frames 0, 1 and 2 for three ticks.
   */
  private byte[] frames = new byte[0];
  
  private int baseValue;
  
  private int speed;
  
  /**
   * Spawn point. Ranges are measured from startX, and the beam types draw at startX while update
   * moves their hitbox x.
   */
  private int startX;
  
  /**
   * Distance in pixels from startX. Type 22 and the default branch end beyond it, while type 23
   * starts sinking beyond it. setup does not set it for types 20 and 24, so they keep an earlier
   * value.
   */
  private int range;
  
  /**
   * Types 27 and 28 sink until y reaches startY + 6.
   */
  private int startY;
  
  private int damage;
  
  /**
   * How far the bottom edge of type 20 sank into the blocked tile on its last landing.
   */
  private int offset;
  
  private Random random = new Random();
  
  public Enemy()
  {
    this.alive = true;
  }
  
  public final void setup(byte type, int x, int y, int facing, int state)
  {
    this.x = x;
    this.y = y;
    this.type = type;
    this.facing = facing;
    this.state = state;
    frameIndex = 0;
    frame = 0;
    startX = x;
    startY = y;
    // Types not listed here keep the size, damage, speed, range and frames from an earlier setup
    // call or from the field defaults.
    switch(this.type)
    {
      case 20:
      	this.setSize(46, 30);
      	baseValue = 10;
      	// damage is fixed here and passed to every takeProjectileHit and hitByBullet call. For type 20 it is 10
      	// plus 0..9, so 10..19.
      	damage = baseValue + this.random.nextInt(10);	
      	speed = 5;
      	this.frames = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2};
      	break;
      case 21:
    	this.setSize(8, 8);
    	baseValue = 8;
    	damage = baseValue + this.random.nextInt(5);	
    	speed = 4;
    	range = 8 * TileMap.tileSize; 
    	this.frames = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    	break;
      case 22:
    	this.setSize(24, 24);    	
    	// Damage follows the player's jumpPower as read at this moment; with jumpPower 20 the
    	// result is 20 to 25.
    	baseValue = GameScreen.player.jumpPower;
        damage = baseValue + this.random.nextInt(6);	
        speed = 5;
    	range = 4 * TileMap.tileSize;
    	this.frames = new byte[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4};
    	break;
      case 23:
        this.setSize(40, 2);
        baseValue = 40;
        damage = baseValue + this.random.nextInt(10);	
        speed = 10;
        range = TileMap.tileSize;
        this.frames = new byte[]{0, 0, 1, 1};
        break;
      case 24:
        this.setSize(13, 13);
        baseValue = 30;
        damage = baseValue + this.random.nextInt(5);	
        speed = 8;        
        this.frames = new byte[1];
        break;
      case 25:
        // This is the full beam width. update narrows it during the first frames and shifts x to
        // match.
        this.setSize(211, 14);
        baseValue = GameScreen.player.jumpPower;
        damage = baseValue + 5  + this.random.nextInt(6);	
        speed = 0;
    	range = 10 * TileMap.tileSize;
	  	this.frames = new byte[]{0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4};
	  	break;
      case 26:
        this.setSize(231, 24);
        baseValue = GameScreen.player.jumpPower;
        damage = baseValue + 10  + this.random.nextInt(6);	
        speed = 0;
    	range = 10 * TileMap.tileSize;
	  	this.frames = new byte[]{0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4};
	  	break;
      case 27:
        this.setSize(10, 10);
        baseValue = 50;
        damage = baseValue + this.random.nextInt(5);	
        speed = 8;
        range = 8 * TileMap.tileSize;
        this.frames = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        break;
      case 28:
        this.setSize(32, 32);
        baseValue = 130;
        damage = baseValue + this.random.nextInt(5);
        speed = 8;
        range = 8 * TileMap.tileSize;
        this.frames = new byte[]{0, 0, 0, 3, 1, 1, 1, 3, 2, 2, 2}; 
        break;
      case 29:
          this.setSize(225, 24);
          baseValue = 90;
          damage = baseValue + this.random.nextInt(6);	
          speed = 0;
      	  range = 10 * TileMap.tileSize;
  	  	  this.frames = new byte[]{0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
  	  	  break;
      }
    // Done last, so every type starts its flight with alive false; update sets it to true to end
    // the flight.
    this.alive = false;
  }
  
  /**
   * Steps through frames and wraps to index 0 after the last entry. With an empty array, frameIndex
   * stays 0.
   */
  private void advanceFrame()
  {
    this.frameIndex++;
    if (this.frameIndex > this.frames.length - 1) {
      this.frameIndex = 0;
    }
  }
  
  /**
   * Beam types 25, 26 and 29 draw from startX, so the image stays put while update changes x and
   * width. Type 28 draws 44 pixels left of x.
   */
  public final void draw(Graphics graphics)
  {
    switch(this.type)
    {
      case 20:
        GameAssets.skillBoss1Sheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 21:
        GameAssets.d1Sheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 22:
        GameAssets.blast1Sheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 23:
        GameAssets.rocketSheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 24:
        GameAssets.bombSheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 25:
        GameAssets.blast2Sheet.drawFrame(frames[frameIndex], startX, y - 5, facing, graphics);
        return;
      case 26:
        GameAssets.blast3Sheet.drawFrame(frames[frameIndex], startX, y - 8, facing, graphics);
        return;
      case 27:
        GameAssets.d2Sheet.drawFrame(frames[frameIndex], x, y, facing, graphics);
        return;
      case 28:
    	  GameAssets.d3Sheet.drawFrame(frames[frameIndex], x - 44, y, facing, graphics);
    	break;
      case 29:
          GameAssets.blast4Sheet.drawFrame(frames[frameIndex], startX, y - 8, facing, graphics);
          return;
    }
  }
  
  public final void update()
  {
    switch(this.type)
    {
      case 20:
        // Entering the one-tile border at either map edge ends the flight. With a 16-pixel tile,
        // that means x below 16 or above mapWidth - 16.
        if(x < TileMap.tileSize || x > TileMap.mapWidth - TileMap.tileSize)
        {
          this.alive = true;
        } else {
          advanceFrame();
          // Samples the tile under the bottom edge at the horizontal centre.
          int col = (this.x + this.width / 2) / TileMap.tileSize;
	      int row = (this.y + this.height) / TileMap.tileSize;
	      // fall until the tile below is blocked, then snap onto it
	      if(!TileMap.isBlocked(row, col)) {
	        this.timer++;
	        // timer grows by one on each airborne tick, so the fall speeds up: 1, then 2, then 3
	        // pixels, and so on.
	        this.move(0, this.timer);
	        if(TileMap.isBlocked((this.y + this.height) / TileMap.tileSize, (this.x + this.width / 2) / TileMap.tileSize))
	        {
	          this.timer = 0;
	          // With a 16-pixel tile, a bottom edge at 35 gives offset 3, which puts the bottom
	          // back at 32.
	          this.offset = (this.y + this.height) % TileMap.tileSize;
	          this.y -= this.offset;
	        } 
	      } else {
	        this.timer = 0;
	      }
	      if(this.facing == 2) this.x -= speed;
	      if(this.facing == 0) this.x += speed;
	      // The collision test only decides whether effect 13 spawns. takeProjectileHit below runs
	      // on every in-bounds tick, not only after a collision here.
	      if(!GameScreen.player.dead) {
	        if(this.collidesWith(GameScreen.player)) {
	          if(this.facing == 0) {
	            GameScreen.spawnEffect((byte) 13, this.x + this.width + 5, this.y + this.height / 2 - 14, this.facing);
	          } else {
	            GameScreen.spawnEffect((byte) 13, this.x - 35, this.y + this.height / 2 - 14, this.facing);
	          }
	        }
	      }
	      GameScreen.player.takeProjectileHit(this, this.damage);
        }
        break;
      case 21:
        {
    	// Row and column come from the position before this tick's move, so the blocking test
    	// looks at where the projectile was.
    	int col = (this.x + this.width / 2) / TileMap.tileSize;
    	int row = (this.y + this.height) / TileMap.tileSize;	
    	
        if(x < TileMap.tileSize || x > TileMap.mapWidth - TileMap.tileSize)
        {
          this.alive = true;    	
          return;
        } 
        advanceFrame();
        
	    if(!TileMap.isBlocked(row, col))
	    {
	    	if(this.facing == 2) this.x -= speed;
	    	if(this.facing == 0) this.x += speed;
	      if(!GameScreen.player.dead) {
	        if(this.collidesWith(GameScreen.player)) {
	          if(this.facing == 0) {
	            GameScreen.spawnEffect((byte) 11, this.x + 15, this.y + this.height / 2 - 14, this.facing);
	          } else {
	            GameScreen.spawnEffect((byte) 11, this.x - 35, this.y + this.height / 2 - 14, this.facing);
	          }
	        }
	      }
	      GameScreen.player.takeProjectileHit(this, this.damage);
	    } else {
	      // A blocked tile shows effect 11 at the projectile and ends the flight without calling
	      // takeProjectileHit.
	      GameScreen.spawnEffect((byte) 11, this.x, this.y + this.height / 2 - 14, this.facing); 
	      this.alive = true;
	    }
        }
        break;
      case 22:
        if(x < startX - this.range || x > startX + this.range)
        {
          this.alive = true;
        } else {	        
          // Every slot of GameScreen.actors must hold an object, because each one gets hitByBullet
          // on every tick in range.
          for(int i = 0; i <  GameScreen.actors.length; i ++) {
        	  GameScreen.actors[i].hitByBullet(this, damage);
          }
          advanceFrame();
          if(this.facing == 2) {
        	  this.x -= this.speed;
          }
          if(this.facing == 0) {
        	  this.x += this.speed;
          }
        }
        break;
      case 23:
        {
          int col = (this.x + this.width / 2) / TileMap.tileSize;
	      int row = (this.y + this.height) / TileMap.tileSize;
	      if(TileMap.isBlocked(row, col)) {
	        this.alive = true;
	        GameScreen.spawnEffect(( byte) 15, this.x, this.y - 13, this.facing);
	      } else {
	    	  // More than one tile from startX the rocket sinks 1 pixel per tick, and it keeps
	    	  // flying until it meets a blocked tile.
	    	  if(x < startX - this.range || x > startX + this.range) {
	    		  y += 1;
	    	  }
	          advanceFrame();
	          if(this.facing == 2) {
        	    this.x -= this.speed;
              }
              if(this.facing == 0) {
        	    this.x += this.speed;
              }	           
	          if(!GameScreen.player.dead) {
	            if(this.collidesWith(GameScreen.player))
	            {
	              if(this.facing == 2)
	              {
	                GameScreen.spawnEffect(( byte) 15, this.x - this.width, this.y - 13, this.facing);
	              } else {
	            	  GameScreen.spawnEffect(( byte) 15, this.x + this.width, this.y - 13, this.facing);
	              }
	            }
	          } 
	          GameScreen.player.takeProjectileHit(this, this.damage);
	      }
        }
        break;
      case 24:
        {
          int col = (this.x + this.width / 2) / TileMap.tileSize;
	      int row = (this.y + this.height) / TileMap.tileSize;
	      if(TileMap.isBlocked(row, col)) {
	        this.alive = true;
	        GameScreen.spawnEffect(( byte) 15, this.x, this.y, this.facing);
	      } else {
	    	// Type 24 only falls, 8 pixels per tick, and bursts with effect 15 once the tile under
	    	// its bottom centre is blocked.
	    	this.y += speed;
	        advanceFrame();
	        if(!GameScreen.player.dead) {
	          if(this.collidesWith(GameScreen.player)) {
	            if(this.facing == 0) {
	              GameScreen.spawnEffect(( byte) 15, this.x, this.y, this.facing);
	            } else {
	              GameScreen.spawnEffect(( byte) 15, this.x - this.width, this.y, this.facing);
	            }
	          }
	        } 
	        GameScreen.player.takeProjectileHit(this, this.damage);
	      }
        }
        break;
        case 25:
          {
        	// The hitbox grows over the first frames. For facing 2, x moves so the right edge
        	// stays at startX + 211 (99 + 112, 35 + 176, 0 + 211). For facing 0, the left edge
        	// stays at x.
        	if(frames[frameIndex] == 0) {
        		setSize(112, 14);
        		if(facing == 2) x = startX + 99;
        	} else if(frames[frameIndex] == 1) {
         		setSize(176, 14);
         	   if(facing == 2) x = startX + 35;
        	} else {
        		setSize(211, 14);
        		if(facing == 2) x = startX;
        	}

      	    // Checked after resizing and before any hit. Of the 20 entries, indices 0 to 18 deal
      	    // hits, and the call at index 19 only ends the beam.
      	    if(frameIndex >= frames.length - 1){
      	    	this.alive = true;
      	    	return;
      	    }
            for(int i = 0; i <  GameScreen.actors.length; i ++) {
          	  GameScreen.actors[i].hitByBullet(this, damage);
            }
            advanceFrame();
          }
          break;
        case 26:
            {
          	// The box is 80 wide on frame 0 and 231 wide after that. For facing 2 the right edge
          	// stays at startX + 231 (151 + 80).
          	if(frames[frameIndex] == 0) {
          		setSize(80, 24);
          		if(facing == 2) x = startX + 151;
          	} else {
           		setSize(231, 24);
           		if(facing == 2) x = startX;
          	}

        	    if(frameIndex >= frames.length - 1){
        	    	this.alive = true;
        	    	return;
        	    }
              for(int i = 0; i <  GameScreen.actors.length; i ++) {
            	  GameScreen.actors[i].hitByBullet(this, damage);
              }
              advanceFrame();
            }
            break;
        case 29:
            {
          	// The width steps through 80, 130, 188 and 225, and for facing 2 the right edge stays
          	// at startX + 225. Frame 5 shrinks the box to zero.
          	if(frames[frameIndex] == 0) {
          		setSize(80, 24);
          		if(facing == 2) x = startX + 145;
          	} else if(frames[frameIndex] == 1) {
           		setSize(130, 24);
           		if(facing == 2) x = startX + 95;
          	} else if(frames[frameIndex] == 2) {
           		setSize(188, 24);
           		if(facing == 2) x = startX + 37;
          	} else if(frames[frameIndex] == 3 || frames[frameIndex] == 4) {
           		setSize(225, 24);
           		if(facing == 2) x = startX;
          	} else {
           		setSize(0, 0);
           		if(facing == 2) x = startX;
             }

        	    if(frameIndex >= frames.length - 1){
        	    	this.alive = true;
        	    	return;
        	    }
              // Unlike types 25 and 26, this beam calls takeProjectileHit on the player rather
              // than hitByBullet on the actors.
              GameScreen.player.takeProjectileHit(this, damage);
              advanceFrame();
            }
            break;
        case 27:
            {
            int col = (this.x + this.width / 2) / TileMap.tileSize;
            int row = (this.y + this.height) / TileMap.tileSize;
            if(x < TileMap.tileSize || x > TileMap.mapWidth - TileMap.tileSize)
            {
              this.alive = true;
              return;
            }
            // Sinks 1 pixel per tick for the first 6 ticks, then flies level.
            if(this.y < startY + 6){
            	this.y += 1;
            }
            advanceFrame();
            if(!TileMap.isBlocked(row, col))
            {
              if(this.facing == 2) this.x -= speed;
              if(this.facing == 0) this.x += speed;
              if(!GameScreen.player.dead) {
                if(this.collidesWith(GameScreen.player)) {
                  if(this.facing == 2) {
                    GameScreen.spawnEffect(( byte) 15, this.x - 30, this.y - 10, this.facing);
                  } else {
                    GameScreen.spawnEffect(( byte) 15, this.x + 10, this.y - 10, this.facing);
                  }
                }
              }
              GameScreen.player.takeProjectileHit(this, damage);
            } else {
              // A blocked tile bursts effect 15 beside the projectile and ends the flight with no
              // hit on this tick.
              if(this.facing == 2) {
                GameScreen.spawnEffect(( byte) 15, this.x - 30, this.y - 10, this.facing);
              } else {
                GameScreen.spawnEffect(( byte) 15, this.x + 10, this.y - 10, this.facing);
              }
              this.alive = true;
            }
            }
            break;
        case 28:
        	if(x < TileMap.tileSize || x > TileMap.mapWidth - TileMap.tileSize)
	        {
	          this.alive = true; 
	          return;
	        } 
            // Uses the same 6-pixel settle as type 27. Type 28 has no tile check, so only the map
            // border ends it.
            if(this.y < startY + 6){
            	this.y += 1;
            }
		  	advanceFrame();
		  	if(facing == 2) this.x -= speed;
            if(this.facing == 0) this.x += speed;
        	if(!GameScreen.player.dead) {
		        if(this.collidesWith(GameScreen.player)) {
		          if(this.facing == 2) {
		            GameScreen.spawnEffect(( byte) 15, GameScreen.player.x - this.width / 2, this.y, this.facing);
		          } else {
		            GameScreen.spawnEffect(( byte) 15, GameScreen.player.x, this.y, this.facing);
		          }
		        }
			} 
			 GameScreen.player.takeProjectileHit(this, damage);
        break;
        default: 
	      // Compares the horizontal centre with startX ± range. With startX 100, range 32 and
	      // width 10, the flight ends once x + 5 leaves 68 to 132.
	      if(x + width /2 < startX - this.range || x + width /2  > startX + this.range) {
		     this.alive = true; 
		     return;
	      } 
		  GameScreen.player.takeProjectileHit(this, damage);
		  advanceFrame();
		  if(facing == 2) this.x -= speed;
	      if(this.facing == 0) this.x += speed;
		  break;
    }
  }
}
