/*
 * Drives one player character as a per-tick state machine, where the integer state picks the
 * animation row in frameCounts, the hitbox size in setStateOffset and the sprite sheet in
 * drawSprite. handleInput turns held keys into a horizontal step in frame, a jump impulse in timer
 * and request flags; update later consumes those flags to run punch, kick, blast, air-attack and
 * charged-shot sequences, then applies gravity, map bounds and death. While GameScreen.bossMode is
 * set, update instead plays a scripted walk chosen by GameScreen.levelId. The takeHit methods
 * apply enemy damage and knockback, and the draw methods render the sprite and HUD bars from the
 * same fields.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Player2 extends Sprite
{
	/**
	 * One row per state, indexed by the tick counter of that state; each entry is the sprite-sheet
	 * frame to draw, so repeating a value holds that frame for several ticks (row 0 shows frames 0
	 * to 5 for three ticks each, 18 ticks in all).
	 */
	private static int[][] frameCounts
	= { {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5},
		{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7},
		{0, 0, 1, 1, 2, 2, 3, 3},
		{4, 4, 4, 5, 5, 5},
		{0, 0, 0, 0},
		{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3},
		{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4},
		{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4},
		{0, 0, 1, 1, 2, 2, 3, 3},
		{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8},
		{0, 0, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 6, 6},
		{0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 4, 4},
		{5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7},
		{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4},
		{0, 0, 0, 1, 1, 1, 2, 2, 2},
		{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3}
	};
	/**
	 * Frame sequences for the effect overlays drawn around the body in state 11; each is stepped
	 * by its own index in drawSprite and wraps to 0 at its end.
	 */
	private static byte chargeFrames[]
	= { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };
	private static byte waveFrames[]
	= { 0, 0, 0, 1, 1, 1 };
	private static byte burstFrames[]
	= { 0, 0, 0, 1, 1, 1, 2, 2, 2 };
	private static byte blastFrames[]
	= { 0, 0, 0, 1, 1, 1, 2, 2, 2 };
	/**
	 * frameIndex counts ticks for the looping and one-shot states, subFrame for the attacks (6, 7,
	 * 9, 10) and attackFrame for the charge pose (11); drawSprite reads whichever counter matches
	 * the state.
	 */
	private int frameIndex;
	private int state;
	private int subFrame;
	private int attackFrame;
	private int chargeEffectIndex;
	private int waveEffectIndex;
	private int burstEffectIndex;
	private int blastEffectIndex;
	private int tileRemainder;
	/**
	 * Grows by chargeRate each tick in state 11 and is capped at the current energy, so a tier
	 * threshold above energy can never be reached.
	 */
	private int charge;
	private int chargeRate;
	/**
	 * Cycles 0 to 3 while the charge gauge is near full; drawEnergyBar shows the charge overlay
	 * only for values 0 and 1, giving a two-on, two-off blink.
	 */
	private int flashTimer;
	/**
	 * Tick counter used only by the level 5 boss-mode script, which holds it at 50 once the wait
	 * is over.
	 */
	private int idleTimer;
	private int moveSpeed;
	/**
	 * Takes the values 0 and 2: with 0 shots spawn past x + width and walking adds moveSpeed, with
	 * 2 walking subtracts it.
	 */
	public int facing;
	private boolean falling;
	private boolean punchRequested;
	private boolean kickRequested;
	private boolean blastRequested;
	private boolean airAttackRequested;
	private boolean chargeRequested;
	public boolean dead;
	public boolean levelUp;
	public boolean chargeReady;
	public boolean specialActive;
	public int health;
	public int maxHealth;
	public int attackPower;
	public int jumpPower;
	public int energy;
	public int maxEnergy;
	public int level;
	public int experience;
	public int expToNextLevel;
	private Random rng;
	/**
	 * Damage rolled once when an attack state starts and passed to every actor's onHitByPlayer on
	 * that attack's hit sub-frames.
	 */
	private int randomOffset;
	/**
	 * Charge tiers compared with charge at release; below the low one the charge is dropped
	 * without firing.
	 */
	private int chargeLowThreshold;// 100
	private int chargeMidThreshold;// 200
	private int chargeHighThreshold;// 300

	public Player2()
	{
		rng = new Random();
		WaveSchedule.applyStageBounds(this, GameScreen.levelId);
		facing = 0;
		frameIndex = 0;
		subFrame = 0;
		attackFrame = 0;
		chargeEffectIndex = 0;
		waveEffectIndex = 0;
		burstEffectIndex = 0;
		blastEffectIndex = 0;
		state = 0;
		dead = false;
		chargeReady = false;
		falling = false;
		specialActive = false;
		punchRequested = false;
		kickRequested = false;
		blastRequested = false;
		airAttackRequested = false;
		chargeRequested = false;
		charge = 0;
		chargeRate = 5;
		idleTimer = 0;
		flashTimer = 0;
		// Sets the hitbox for state 0 before anything reads height.
		setStateOffset();
		moveSpeed = 5;
		experience = 0;
		// Replaced by 500 * level when resetStats runs a few lines below.
		expToNextLevel = 300;
		level = 1;
		attackPower = 15;
		jumpPower = 30;
		maxHealth = 150;
		health = maxHealth;
		maxEnergy = 100;
		energy = maxEnergy;
		resetStats();
		chargeLowThreshold = 100;
		chargeMidThreshold = 200;
		chargeHighThreshold = 300;
	}

	/**
	 * Refills health and energy and sets the level-up threshold from the current level, e.g. level
	 * 3 needs 1500 experience.
	 */
	public final void resetStats()
	{
		expToNextLevel = 500 * level;
		energy = maxEnergy;
		health = maxHealth;
	}

	/**
	 * Steps the tick counter of the current state once per update; states 6 to 10 are not handled
	 * here because update steps subFrame itself.
	 */
	private void advanceFrame()
	{		
		switch(state)
		{
			default:
				return;			
			case 0:
			case 1:
			case 14:
			case 15:
				// Looping states wrap back to the first entry.
				frameIndex++;
				if(frameIndex > frameCounts[state].length - 1)
					frameIndex = 0;
				return;
			case 2:
			case 3:
				// Jump rows stop on their last entry until another state is chosen.
				frameIndex++;
				if(frameIndex > frameCounts[state].length - 1)
					frameIndex = frameCounts[state].length - 1;
				return;
			case 4:
			// The hit row has 4 entries; without a break control falls into case 5 and increments
			// again, so this row advances two per tick (0, 2, 3). On overflow it restarts at 0 in
			// a jump state if still falling or in state 0, and the second increment then leaves
			// frameIndex at 1 in that new row.
			frameIndex++;
			if(frameIndex > frameCounts[state].length - 1)
			{
				frameIndex = 0;
				if(falling)
					if(timer < 0)
						state = 2;
					else
						state = 3;
				else
					state = 0;				
			}
			// falls through into the clamped advance of case 5
			case 5:
				frameIndex++;
				if(frameIndex > frameCounts[state].length - 1)
					frameIndex = frameCounts[state].length - 1;
				return;
			// Past the end of row 11 (16 entries) the counter jumps back to 12, so the charge pose
			// loops over its last four entries while the key is held.
			case 11:
				attackFrame++;
				if(attackFrame > frameCounts[state].length - 1)
					attackFrame = frameCounts[state].length - 4;
				return;
			case 12:
				if(GameScreen.levelId != 8)
				{
					frameIndex++;
					if(frameIndex > frameCounts[state].length - 1)
					{
						frameIndex = frameCounts[state].length - 1;
						state = 0;
					}
				} else
				{
					frameIndex++;
					if(frameIndex > frameCounts[state].length - 1)
					{
						frameIndex = frameCounts[state].length - 1;
						GameScreen.bossMode = true;
						GameScreen.npc.active = true;
						GameScreen.npc.visible = true;
						GameScreen.npc.mode = 5;
						GameScreen.npc.line = 0;
						energy = maxEnergy;
					}
				}
				return;
			// Row 13 has 15 entries; after the first pass it loops from entry 6 and raises
			// confirmPending.
			case 13:
			frameIndex++;
			if(frameIndex > frameCounts[state].length - 1)
			{
				frameIndex = 6;
				if(!GameScreen.confirmPending)
					GameScreen.confirmPending = true;
			}
			return;
		}
	}

	/**
	 * Cancels queued ground attacks and any charge in progress, and drops the latched charge key
	 * so a held key does not restart charging; the air-attack flag is left alone.
	 */
	private void clearRequests()
	{
		if(punchRequested)
			punchRequested = false;
		if(kickRequested)
			kickRequested = false;
		if(blastRequested)
			blastRequested = false;
		if(chargeRequested)
		{
			charge = 0;
			flashTimer = 0;
			chargeRequested = false;
		}
		if(GameCanvas.keyStates[8])
			GameCanvas.keyStates[8] = false;
	}

	/**
	 * Sets the collision box for the state; each height is reduced by half a tile, and states
	 * without a case here, such as 15, keep the previous size.
	 */
	private void setStateOffset()
	{
		switch(state)
		{
			case 0:
			case 14:
			setSize(28, 44 - TileMap.tileSize / 2);
			return;
			case 1:
			setSize(28, 44 - TileMap.tileSize / 2);
			return;
			case 2:
			setSize(28, 44 - TileMap.tileSize / 2);
			return;
			case 3:
			setSize(28, 44 - TileMap.tileSize / 2);
			return;
			case 4:
			setSize(32, 44 - TileMap.tileSize / 2);
			return;
			case 5:
			setSize(50, 26 - TileMap.tileSize / 2);
			return;
			case 6:
			setSize(35, 44 - TileMap.tileSize / 2);
			return;
			case 7:
			setSize(44, 44 - TileMap.tileSize / 2);
			return;
			case 8:
			setSize(39, 44 - TileMap.tileSize / 2);
			return;
			case 9:
			setSize(60, 44 - TileMap.tileSize / 2);
			return;
			case 10:
			setSize(55, 50 - TileMap.tileSize / 2);
			return;
			case 11:
			setSize(22, 44 - TileMap.tileSize / 2);
			return;
			case 12:
			setSize(32, 44 - TileMap.tileSize / 2);
			return;
			case 13:
				setSize(35, 40 - TileMap.tileSize / 2);
				return;
		}
	}

	/**
	 * Restarts the walk row only on entering state 1, so holding a direction does not reset the
	 * animation, and never while airborne.
	 */
	private void startWalk()
	{
		if(state != 1 && !falling)
		{
			frameIndex = 0;
			state = 1;
		}
	}

	/**
	 * Samples the tile under the bottom centre of the box; if it is open, timer acts as vertical
	 * speed that grows by one per tick and the sprite moves by it.
	 */
	private void applyGravity()
	{
		int mapX = (x + width / 2) / TileMap.tileSize;
		int mapY = (y + height) / TileMap.tileSize;
		if(!TileMap.isBlocked(mapY, mapX))
		{
			falling = true;
			// A jump sets timer to -11, so the sprite rises 10, 9, ... pixels per tick, stops
			// after 11 ticks and then falls faster each tick.
			timer++;
			move(0, timer);
			mapY = (y + height) / TileMap.tileSize;
			mapX = (x + width / 2) / TileMap.tileSize;
			if(TileMap.isBlocked(mapY, mapX))
			{
				timer = 0;
				if(falling)
				{
					falling = false;
					frame = 0;
				}
				if(airAttackRequested)
					airAttackRequested = false;
				if(state != 0)
				{
					frameIndex = 0;
					state = 0;
				}
				// Snaps the feet up onto the tile edge, e.g. with 16-pixel tiles a bottom at 165
				// leaves 5 and y moves up to put it at 160.
				tileRemainder = (y + height) % TileMap.tileSize;
				y -= tileRemainder;
			}
		} else
		{
			// Standing on a blocked tile clears vertical speed and the airborne flag.
			timer = 0;
			falling = false;
		}
	}

	/**
	 * Scripted walk: while x is at or left of maxX it walks right at moveSpeed, otherwise it
	 * stops; because the test is inclusive it can end up one step past maxX.
	 */
	private void startWalkBelow(int maxX)
	{
		if(x <= maxX)
		{
			if(state != 1)
			{
				frameIndex = 0;
				state = 1;
			}
			facing = 0;
			frame = moveSpeed;
		} else
		{
			frame = 0;
		}
	}

	/**
	 * Clears horizontal step, vertical speed and the scripted wait counter.
	 */
	public final void resetMotion()
	{
		frame = 0;
		timer = 0;
		idleTimer = 0;
	}

	/**
	 * Per-tick update; outside boss mode it handles level-up, animation, the active attack, charge
	 * release, gravity, bounds and death, and in boss mode it runs the level script instead.
	 */
	public final void update()
	{
		if(!GameScreen.bossMode)
		{
			// Experience resets to 0 on level-up, and resetStats raises the threshold, e.g. from
			// 500 to 1000 at level 2.
			if(experience >= expToNextLevel)
			{
				level++;
				experience = 0;
				levelUp = true;
				resetStats();
			}
			advanceFrame();
			// The box is resized before the tile indices below are taken from x, y, width and
			// height.
			setStateOffset();
			// Tiles beside the feet, 5 pixels above the bottom, on the left edge and the right
			// edge, used to block the attack nudges.
			int leftRow = (y + height - 5) / TileMap.tileSize;
			int mapX = x / TileMap.tileSize;
			int rightRow = (y + height - 5) / TileMap.tileSize;
			int mapRight = (x + width) / TileMap.tileSize;
			// Ground attacks are checked in the order punch, kick, blast, charge, so a kick queued
			// during a punch waits until the punch clears its own flag.
			if(!airAttackRequested)
			{
				if(punchRequested)
				{
					if(state != 6)
					{
						subFrame = 0;
						state = 6;
						// With attackPower 15 the punch deals 10 to 15.
						randomOffset = rng.nextInt(6);
						randomOffset += attackPower - 5;
					}
					// Row 6 has 15 entries; on reaching 15 the counter resets to 0 and the request
					// ends, with the 8-pixel left shift for facing 2 undone.
					subFrame++;
					if(subFrame == 1 && facing == 2)
						if(!TileMap.isBlocked(leftRow, mapX))
							x -= 8;
					if(subFrame > frameCounts[state].length - 1)
					{
						subFrame = 0;
						punchRequested = false;
						if(facing == 2)
							if(!TileMap.isBlocked(rightRow, mapRight))
								x += 8;
					}
					// The punch lands twice, on sub-frames 3 and 9.
					if(subFrame == 3 || subFrame == 9)
					{
						for(int i = 0; i < GameScreen.actors.length; i++)
							GameScreen.actors[i].onHitByPlayer(this, randomOffset);
						
					}
				} else
				if(kickRequested)
				{
					// A kick rolls 20 to 25 with attackPower 15 and lands once, on the last entry
					// of its 11-entry row.
					if(state != 7)
					{
						subFrame = 0;
						state = 7;
						randomOffset = rng.nextInt(6);
						randomOffset += attackPower + 5;
					}
					subFrame++;
					if(subFrame == 1)
						if(facing == 0)
						{
							if(!TileMap.isBlocked(rightRow, mapRight))
								x += 5;
						} else
						if(!TileMap.isBlocked(leftRow, mapX))
							x -= 20;
					if(subFrame > frameCounts[state].length - 1)
					{
						subFrame = 0;
						kickRequested = false;
						if(facing == 2)
							if(!TileMap.isBlocked(rightRow, mapRight))
								x += 15;
					}
					// Sub-frame 10 is the last entry of row 7, reached one tick before the counter
					// overflows and the kick ends.
					if(subFrame == frameCounts[state].length - 1)
					{
						for(int i = 0; i < GameScreen.actors.length; i++)
							GameScreen.actors[i].onHitByPlayer(this, randomOffset);
					}
				} else
				if(blastRequested)
				{
					if(state != 9)
					{
						subFrame = 0;
						state = 9;
						// A blast rolls 25 to 30 with attackPower 15 and lands on sub-frame 10 of
						// its 18-entry row.
						randomOffset = rng.nextInt(6);
						randomOffset += attackPower + 10;
					}
					subFrame++;
					if(subFrame == 1)
						if(facing == 0)
						{
							if(!TileMap.isBlocked(rightRow, mapRight))
								x += 5;
						} else
						if(!TileMap.isBlocked(leftRow, mapX))
							x -= 38;
					if(subFrame > frameCounts[state].length - 1)
					{
						subFrame = 0;
						blastRequested = false;
						if(facing == 2)
							if(!TileMap.isBlocked(rightRow, mapRight))
								x += 33;
					}
					if(subFrame == 10)
					{
						for(int i = 0; i < GameScreen.actors.length; i++)
							GameScreen.actors[i].onHitByPlayer(this, randomOffset);
						
					}
				} else
				if(chargeRequested)
				{
					if(state != 11)
					{
						chargeEffectIndex = 0;
						waveEffectIndex = 0;
						burstEffectIndex = 0;
						blastEffectIndex = 0;
						state = 11;
					}					
					// With chargeRate 5 and 100 energy, charge reaches the low threshold after 20
					// ticks and can go no higher.
					charge += chargeRate;
					if(charge > energy)
						charge = energy;
					// Release is detected by the charge key no longer being set in keyStates.
					if(!GameCanvas.keyStates[8])
					{
						// Releasing below the low threshold cancels with no energy spent.
						if(charge < chargeLowThreshold){ // 100
							charge = 0;
							flashTimer = 0;
							chargeRequested = false;
						}else{						
							if(state != 12)//BEGIN STATE 12
							{
								frameIndex = 0;
								state = 12;
								GameScreen.shakeTicks = 30;
								
								// The extra effect 14 is spawned only for the lowest tier.
								if(charge >= chargeLowThreshold && charge < chargeMidThreshold){
									
									if (facing == 0) {
										GameScreen.spawnEffect((byte) 14, x + width + 10, y + height / 2, facing);
									} else {
										GameScreen.spawnEffect((byte) 14, x - 18 - 14, y + height / 2, facing);
									}
								}
							} //END STATE 12
							
							// Checked from the highest tier down, so only one shot is fired: 300
							// or more costs 100 energy, 200 or more 75, and 100 or more 50, each
							// with its own shot type and spawn offset.
							if(charge >= chargeHighThreshold)// Great
							{
								energy -= 100;		
								if(facing == 0)
									GameScreen.spawnShot((byte) 26, x + width + 7, y + 15, facing, 0);
								else
									GameScreen.spawnShot((byte) 26, x - 18 - 210, y + 15, facing, 0);
							} else
							if(charge >= chargeMidThreshold)//Normal
							{
								energy -= 75;
								if(facing == 0)
									GameScreen.spawnShot((byte) 25, x + width + 7, (y + height / 2) + 3, facing, 0);
								else
									GameScreen.spawnShot((byte) 25, x - 18 - 190, (y + height / 2) + 3, facing, 0);
							} else
							if(charge >= chargeLowThreshold) //Bad
							{
								energy -= 50;
								if(facing == 0)
									GameScreen.spawnShot((byte) 22, x + width, y + height / 2, facing, 0);
								else
									GameScreen.spawnShot((byte) 22, x - 18 - 14, y + height / 2, facing, 0);
							}					
							charge = 0;
							flashTimer = 0;
							chargeRequested = false;
						}
					}
				}
			} else
			if(airAttackRequested)
			{
				if(state != 10)
				{
					subFrame = 0;
					state = 10;
					// The air attack rolls 10 to 25 with attackPower 15 and lands on sub-frames 8
					// and 10.
					randomOffset = rng.nextInt(16);
					randomOffset += attackPower - 5;
				}
				subFrame++;
				if(subFrame == 1 && facing == 2)
					if(!TileMap.isBlocked(leftRow, mapX))
						x -= 25;
				// At the end the counter stays on the last entry and the sprite drops into the
				// jump state 3, so the air attack is not repeated until landing clears the flag.
				if(subFrame > frameCounts[state].length - 1)
				{
					subFrame = frameCounts[state].length - 1;
					airAttackRequested = false;
					frameIndex = 0;
					state = 3;
					if(facing == 2)
						if(!TileMap.isBlocked(rightRow, mapRight))
							x += 25;
				}
				if(subFrame == 8 || subFrame == 10)
				{
					for(int i = 0; i < GameScreen.actors.length; i++)
						GameScreen.actors[i].onHitByPlayer(this, randomOffset);
					
				}
			}
			// the charge gauge flashes once it is nearly full
			if(charge >= energy - 5)
			{
				// The counter only runs while charge is within 5 of energy; at other times it
				// keeps its last value.
				flashTimer++;
				if(flashTimer >= 4)
					flashTimer = 0;
			}
			// Zero health marks death here, before the falling and bounds checks.
			if(health == 0)
				dead = true;
			// Gravity runs after the attack step so a landing this tick can reset the state to 0.
			applyGravity();
			if(!dead)
			{
				// Airborne frames use state 2 while rising (timer negative) and 3 while falling;
				// switching to 3 cancels any ground attack still queued.
				if(state != 4 && falling && !airAttackRequested)
					if(timer < 0)
					{
						if(state != 2)
						{
							frameIndex = 0;
							state = 2;
						}
					} else
					if(timer >= 0 && state != 3)
					{
						frameIndex = 0;
						subFrame = 0;
						if(punchRequested)
							punchRequested = false;
						if(kickRequested)
							kickRequested = false;
						if(blastRequested)
							blastRequested = false;
						if(airAttackRequested)
							airAttackRequested = false;
						state = 3;
					}
				// Horizontal limits are 24 and mapWidth - 48; dropping to the bottom of the map
				// kills the player.
				if(x < 24)
					x = 24;
				if(x >= TileMap.mapWidth - 48)
					x = TileMap.mapWidth - 48;
				if(y <= 24)
					y = 24;
				if(y + height >= TileMap.mapHeight && !dead)
					dead = true;
				// Applies the step that handleInput put in frame.
				if(x >= 24 && x <= TileMap.mapWidth - 48)
					move(frame, 0);
				// With no move or jump key, no request and not airborne, the player returns to
				// standing, except during the release (12) and victory (13) animations.
				if(!GameCanvas.keyStates[2] && !GameCanvas.keyStates[4] && !GameCanvas.keyStates[6] && !falling && !punchRequested && !kickRequested && !blastRequested && !airAttackRequested && !chargeRequested && state != 12 && state != 13)
				{
					if(state != 0)
					{
						frameIndex = 0;
						state = 0;
					}
				}
				// A screen transition freezes motion and switches once into the victory state.
				if(GameScreen.transitioning)
				{
					frame = 0;
					timer = 0;
					if(state != 13)
					{
						clearRequests();
						frameIndex = 0;
						state = 13;
					}
				}
			} else
			{
				// While dead, health drains by 5% of maxHealth per tick (7 of 150) and is set to 0
				// once it is no longer positive.
				if(health > 0)
					health -= maxHealth * 5 / 100;
				else
					health = 0;
				if(state != 5)
				{
					frameIndex = 0;
					state = 5;
					clearRequests();
				}
			}
		} else
		{
			// Boss-mode scripts ignore input; each level walks the player to a set tile column and
			// then shows or hides the npc.
			advanceFrame();
			setStateOffset();
			applyGravity();
			switch(GameScreen.levelId)
			{
				
				// Waits 50 ticks, then walks to column 4 and stands facing right.
				case 5:
					idleTimer++;
					if(idleTimer >= 50)
					{
						idleTimer = 50;
						startWalkBelow(4 * TileMap.tileSize);
						if(x >= 4 * TileMap.tileSize)
							if(state != 0)
							{
								frameIndex = 0;
								facing = 0;
								state = 0;
							}
					}
					move(frame, 0);
					break;
				
				// Walks to column 20, then switches to state 14 and shows the npc.
				case 8:
					startWalkBelow(20 * TileMap.tileSize);
					if(x >= 20 * TileMap.tileSize)
						if(state != 14)
						{
							frameIndex = 0;
							state = 14;
							GameScreen.npc.active = true;
							GameScreen.npc.visible = true;
						}
					move(frame, 0);
				break;				
				// Walks to column 10; the npc is hidden until the player gets there.
				case 15:
					startWalkBelow(10 * TileMap.tileSize);
					GameScreen.lookAhead = true;
					if(x >= 10 * TileMap.tileSize)
					{
						if(state != 14)
						{
							frameIndex = 0;
							state = 14;
							GameScreen.npc.active = true;
							GameScreen.npc.visible = true;
						}
					} else
					{
						GameScreen.npc.active = false;
						GameScreen.npc.visible = false;
					}
					move(frame, 0);
				break;
				// Same walk to column 11, with the npc hidden before it.
				case 22:
					if(GameScreen.bossMode)
						GameScreen.lookAhead = true;
					startWalkBelow(11 * TileMap.tileSize);
					if(x >= 11 * TileMap.tileSize)
					{
						// The player waits in state 14 until npc.line reaches 6, then switches
						// to state 15.
						if(GameScreen.npc.line < 6)
						{
							if(state != 14)
							{
								frameIndex = 0;
								state = 14;
								GameScreen.npc.active = true;
								GameScreen.npc.visible = true;
							}
						} else
						if(state != 15)
						{
							frameIndex = 0;
							state = 15;
						}
					} else
					{
						GameScreen.npc.active = false;
						GameScreen.npc.visible = false;
					}
					move(frame, 0);
					break;
				// Walks to column 10, showing the npc past column 6; at column 10 it plays state 9
				// once, then the facing and pose follow npc.line.
				case 26:
					GameScreen.lookAhead = true;
					startWalkBelow(10 * TileMap.tileSize);
					// Going back to column 6 or less resets subFrame to 0, which lets the state 9
					// sequence start again.
					if(x > 6 * TileMap.tileSize)
						GameScreen.npc.visible = true;
					else{
						subFrame = 0;
						GameScreen.npc.active = false;
						GameScreen.npc.visible = false;
					}
					if(x >= 10 * TileMap.tileSize)
					{
						if(subFrame == 0)
						{
							state = 9;
							specialActive = true;
						}
						// npc.line goes up at sub-frame 1 and again when the state 9 row
						// finishes at sub-frame 17.
						if(subFrame == 1)
							GameScreen.npc.line++;
						if(state == 9)
						{
							subFrame++;
							if(subFrame >= frameCounts[state].length - 1)
							{
								subFrame = frameCounts[state].length - 1;
								if(state != 0)
								{
									frameIndex = 0;
									state = 0;
									GameScreen.npc.line++;
									GameScreen.npc.active = true;
								}
							}
						}
					}
					if(GameScreen.npc.line == 3 || GameScreen.npc.line == 4)
					{
						facing = 2;
						if(state != 14)
						{
							frameIndex = 0;
							state = 14;
						}
					} else
					if(GameScreen.npc.line > 4)
					{
						facing = 0;
						if(state != 0)
						{
							frameIndex = 0;
							state = 0;
						}
					}
					move(frame, 0);
				break;
					case 31:
						GameScreen.lookAhead = true;
						if(!GameScreen.actors[0].dead)
						{
							startWalkBelow(8 * TileMap.tileSize);
							if(x >= 8 * TileMap.tileSize)
							{
								if(state != 0)
								{
									frameIndex = 0;
									state = 0;
									GameScreen.npc.active = true;
									GameScreen.npc.visible = true;
								}
							} else
							{
								GameScreen.npc.active = false;
								GameScreen.npc.visible = false;
							}
							move(frame, 0);
						} else
						{
							if(state != 0)
							{
								frameIndex = 0;
								state = 0;
								GameScreen.npc.active = true;
								GameScreen.npc.visible = true;
								GameScreen.npc.line = 0;
								GameScreen.npc.mode = 10; 
								if(GameScreen.actors[0].facing == 0)
									facing = 2;
								else
									facing = 0;
							}
						}
					break;
			}
		}
		// On level 8, reaching columns 10 to 12 switches boss mode on, whatever branch ran above.
		if(GameScreen.levelId == 8 )
		{
			if(x >= 10 * TileMap.tileSize && x <= 12 * TileMap.tileSize)
				GameScreen.bossMode = true;
			if(GameScreen.bossMode)
				GameScreen.lookAhead = true;
		}
	}

	/**
	 * Costs a fifth of the current level threshold in experience (100 at level 1), floored at 0,
	 * then restores stats, stage bounds and standing state.
	 */
	public final void revive()
	{
		if(experience > expToNextLevel / 5)
			experience -= expToNextLevel / 5;
		else
			experience = 0;
		if(state != 0)
		{
			frameIndex = 0;
			state = 0;
		}
		WaveSchedule.applyStageBounds(this, GameScreen.levelId);
		GameScreen.updateMusic();
		GameScreen.npc.line = 0;
		idleTimer = 0;
		resetStats();
		facing = 0;
		dead = false;
	}

	/**
	 * Applies damage only from an enemy facing 0 or 2 that hitsFromLeft or hitsFromRight reports
	 * as touching, and only while health is positive.
	 */
	public final void takeHit(Enemy3 enemy3, int damageAmount)
	{
		int leftRow = (y + height - 5) / TileMap.tileSize;
		int mapX = x / TileMap.tileSize;
		int rightRow = (y + height - 5) / TileMap.tileSize;
		int mapRight = (x + width) / TileMap.tileSize;
		// An enemy facing 0 knocks the player 15 pixels right, if the tile allows, and 10 up, and
		// turns the player toward it.
		if(enemy3.facing == 0)
		{
			if(health > 0 && hitsFromLeft(enemy3))
			{
				// A lethal hit sets health to 0 with the same knockback but grants no energy and
				// shows no damage label or effect.
				if(health - damageAmount <= 0)
				{
					health = 0;
					facing = 2;
					if(!TileMap.isBlocked(rightRow, mapRight))
						x += 15;
					
					y -= 10;
					frameIndex = 0;
					state = 4;
					clearRequests();
					return;
				}
				health -= damageAmount;
				// Each survived hit grants 1% of maxEnergy, e.g. 2 energy with maxEnergy 100.
				addEnergy(1);
				facing = 2;
				if(!TileMap.isBlocked(rightRow, mapRight))
					x += 15;
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
				GameScreen.spawnLabel((byte) 18, x + width / 2, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				GameScreen.spawnEffect((byte) 12, x - 10, y + height / 2, 2);
			}
		} else
		if(enemy3.facing == 2 && health > 0 && hitsFromRight(enemy3))
		{
			if(health - damageAmount <= 0)
			{
				health = 0;
				facing = 0;
				if(!TileMap.isBlocked(leftRow, mapX))
					x -= 15;
				
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
			} else
			{
				health -= damageAmount;
				addEnergy(1);
				facing = 0;
				if(!TileMap.isBlocked(leftRow, mapX))
					x -= 15;
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
				GameScreen.spawnLabel((byte) 18, x + width / 2, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				GameScreen.spawnEffect((byte) 12, x, y + height / 2, 2);
			}
		}
	}

	/**
	 * Same damage and knockback as takeHit, but contact is tested with collidesWith and a
	 * different effect and offsets are spawned.
	 */
	public final void takeHitVariant(Enemy3 enemy3, int damageAmount)
	{
		int leftRow = (y + height - 5) / TileMap.tileSize;
		int mapX = x / TileMap.tileSize;
		int rightRow = (y + height - 5) / TileMap.tileSize;
		int mapRight = (x + width) / TileMap.tileSize;
		if(enemy3.facing == 0)
		{
			if(health > 0 && collidesWith(enemy3))
			{
				if(health - damageAmount <= 0)
				{
					health = 0;
					facing = 2;
					if(!TileMap.isBlocked(rightRow, mapRight))
						x += 15;
					y -= 10;
					frameIndex = 0;
					state = 4;
					clearRequests();
					return;
				}
				health -= damageAmount;
				addEnergy(1);
				facing = 2;
				if(!TileMap.isBlocked(rightRow, mapRight))
					x += 15;
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
				GameScreen.spawnLabel((byte) 18, x + 5, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				GameScreen.spawnEffect((byte) 13, x - 5, y + height / 2, 2);
			}
		} else
		if(enemy3.facing == 2 && health > 0 && collidesWith(enemy3))
		{
			if(health - damageAmount <= 0)
			{
				health = 0;
				facing = 0;
				if(!TileMap.isBlocked(leftRow, mapX))
					x -= 15;
				
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
			} else
			{
				health -= damageAmount;
				addEnergy(1);
				facing = 0;
				if(!TileMap.isBlocked(leftRow, mapX))
					x -= 15;
				y -= 10;
				frameIndex = 0;
				state = 4;
				clearRequests();
				GameScreen.spawnLabel((byte) 18, x + width / 2, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				GameScreen.spawnEffect((byte) 13, x + 10, y + height / 2, 2);
			}
		}
	}

	/**
	 * Applies only while the enemy's state is 1. Type 29 is never freed (alive).
	 */
	public final void takeProjectileHit(Enemy enemy, int damageAmount)
	{
		// Same damage and knockback again, tested with collidesWith, without a hit effect, and
		// each hit also sets the enemy's alive flag unless it is type 29.
		if(enemy.state == 1)
		{
			int leftRow = (y + height - 5) / TileMap.tileSize;
			int mapX = x / TileMap.tileSize;
			int rightRow = (y + height - 5) / TileMap.tileSize;
			int mapRight = (x + width) / TileMap.tileSize;
			if(enemy.facing == 0)
			{
				if(health > 0 && collidesWith(enemy))
				{
					if(health - damageAmount <= 0)
					{
						health = 0;
						facing = 2;
						if(!TileMap.isBlocked(rightRow, mapRight))
							x += 15;
						y -= 10;
						frameIndex = 0;
						state = 4;
						if(enemy.type != 29)
							enemy.alive = true;
						clearRequests();
						return;
					}
					health -= damageAmount;
					addEnergy(1);
					facing = 2;
					if(!TileMap.isBlocked(rightRow, mapRight))
						x += 15;
					y -= 10;
					frameIndex = 0;
					state = 4;
					if(enemy.type != 29)
						enemy.alive = true;
					clearRequests();
					GameScreen.spawnLabel((byte) 18, x + width / 2, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				}
			} else
			if(enemy.facing == 2 && health > 0 && collidesWith(enemy))
			{
				if(health - damageAmount <= 0)
				{
					health = 0;
					facing = 0;
					if(!TileMap.isBlocked(leftRow, mapX))
						x -= 15;
					y -= 10;
					frameIndex = 0;
					state = 4;
					if(enemy.type != 29)
						enemy.alive = true;
					clearRequests();
				} else
				{
					health -= damageAmount;
					addEnergy(1);
					facing = 0;
					if(!TileMap.isBlocked(leftRow, mapX))
						x -= 15;
					y -= 10;
					frameIndex = 0;
					state = 4;
					if(enemy.type != 29)
						enemy.alive = true;
					clearRequests();
					GameScreen.spawnLabel((byte) 18, x + width / 2, y + height / 2, new StringBuffer("-").append(damageAmount).toString());
				}
			}
		}
	}

	/**
	 * Adds num percent of maxEnergy plus one, e.g. num 1 with maxEnergy 100 adds 2; when that
	 * would reach the top, energy is set to maxEnergy instead.
	 */
	public final void addEnergy(int num)
	{
		num = (num * maxEnergy) / 100;
		if(energy < maxEnergy - num)
			energy += num + 1;
		else
			energy = maxEnergy;
	}

	/**
	 * Reads the key states into motion and request flags for update to act on.
	 */
	public final void handleInput()
	{
		if(!dead)
		{
			// Input is ignored while levelUp is set, and nothing in this class clears it.
			if(levelUp)
				return;
			// The horizontal step is cleared on each call, so the player moves only while a
			// direction key is held.
			frame = 0;
			int leftRow = (y + height - 5) / TileMap.tileSize;
			int mapX = x / TileMap.tileSize;
			int rightRow = (y + height - 5) / TileMap.tileSize;
			int mapRight = (x + width) / TileMap.tileSize;
			// While npc.selected is set, movement and attacks are ignored, but the charge key is
			// still read.
			if(!GameScreen.npc.selected)
			{
				// The step is set only if the tile beside the feet is open; facing turns even when
				// blocked.
				if(GameCanvas.keyStates[4])
				{
					startWalk();
					clearRequests();
					if(!TileMap.isBlocked(leftRow, mapX))
						frame = -moveSpeed;
					facing = 2;
				}
				// If both direction keys are held, this later check wins and the player moves
				// right.
				if(GameCanvas.keyStates[6])
				{
					startWalk();
					clearRequests();
					if(!TileMap.isBlocked(rightRow, mapRight))
						frame = moveSpeed;
					facing = 0;
				}
				// A jump only starts from the ground; the first move of 11 pixels up happens at
				// once.
				if(GameCanvas.keyStates[2])
				{
					clearRequests();
					if (!falling) {
						timer = -11;
						move(0, timer);
					}
				}
				// Each press advances the combo: from standing it queues a punch, during a punch a
				// kick, during a kick a blast; in a jump state it queues an air attack instead.
				if(GameCanvas.keyStates[5])
				{
					if(state == 0)
						punchRequested = true;
					else
					if(state == 6)
						kickRequested = true;
					else
					if(state == 7)
						blastRequested = true;
					if((state == 2 || state == 3) && !airAttackRequested)
						airAttackRequested = true;
					// The attack key is cleared after reading, so holding it counts as one press.
					GameCanvas.keyStates[5] = false;
				} 
			}
			// Charging needs chargeReady and at least 100 energy; it is read even while
			// npc.selected blocks the other keys.
			if(GameCanvas.keyStates[8] && 
			   chargeReady && energy >= 100)
			{		
				chargeRequested = true;
				}			
		}
	}

	/**
	 * Passes the position offset by one twenty-fourth of the box size, e.g. 1 pixel for a width of
	 * 28, to GameScreen.followTarget.
	 */
	public final void emitAura()
	{
		GameScreen.followTarget(x + width / 24, y + height / 24);
	}

	/**
	 * Bar length is energy * 17 * (maxEnergy / 100) / maxEnergy, so 100 of 100 gives 17 pixels;
	 * the division by 100 is integer, so a maxEnergy of 150 still uses a factor of 1.
	 */
	protected final void drawEnergyBar(Graphics g)
	{
		g.setColor(0xf8f800);
		g.fillRect(GameScreen.hudLeft + 5, GameScreen.hudBottom + 3, energy * (17 * (maxEnergy / 100)) / maxEnergy, 2);
		g.setColor(0xf82040);
		// The charge overlay is drawn over the energy bar on the same scale and hidden for half of
		// each flash cycle.
		if(flashTimer < 2)
			g.fillRect(GameScreen.hudLeft + 5, GameScreen.hudBottom + 3, charge * (17 * (maxEnergy / 100)) / maxEnergy, 2);
	}

	/**
	 * Width is barWidth * experience / expToNextLevel, e.g. a 60-pixel bar with 250 of 500 fills
	 * 30 pixels.
	 */
	protected final void drawExpBar(Graphics g)
	{
		g.setColor(0x5fbf);
		// Three layers: a body expBarHeight high, a 2 px highlight and a 1 px bottom edge. Zero
		// experience draws nothing, and anything past the threshold draws full width.
		if(experience > 0 && experience <= expToNextLevel)
			g.fillRect(GameScreen.expBarX, GameScreen.expBarY, (GameScreen.barWidth * experience) / expToNextLevel, GameScreen.expBarHeight);
		else
		if(experience > expToNextLevel)
			g.fillRect(GameScreen.expBarX, GameScreen.expBarY, GameScreen.barWidth, GameScreen.expBarHeight);
		g.setColor(0xbfff);
		if(experience > 0 && experience <= expToNextLevel)
			g.fillRect(GameScreen.expBarX, GameScreen.expBarY, (GameScreen.barWidth * experience) / expToNextLevel, 2);
		else
		if(experience > expToNextLevel)
			g.fillRect(GameScreen.expBarX, GameScreen.expBarY, GameScreen.barWidth, 2);
		g.setColor(0x2f5f);
		if(experience > 0 && experience <= expToNextLevel)
			g.fillRect(GameScreen.expBarX, (GameScreen.expBarY + GameScreen.expBarHeight) - 1, (GameScreen.barWidth * experience) / expToNextLevel, 1);
		else
		if(experience > expToNextLevel)
			g.fillRect(GameScreen.expBarX, (GameScreen.expBarY + GameScreen.expBarHeight) - 1, GameScreen.barWidth, 1);
	}

	/**
	 * Draws a body, a 4-pixel highlight and a 2-pixel bottom edge, with red tones at or below two
	 * fifths of maxHealth (60 of 150) and amber above that.
	 */
	protected final void drawHealthBar(Graphics g)
	{
		if(health <= (maxHealth << 1) / 5)
			g.setColor(0xbf2f2f);
		else
			g.setColor(0xdf9f37);
		if(health == maxHealth)
			g.fillRect(GameScreen.hudX, GameScreen.hudY, GameScreen.barWidth, GameScreen.barHeight);
		else
			g.fillRect(GameScreen.hudX, GameScreen.hudY, (GameScreen.barWidth * health) / maxHealth, GameScreen.barHeight);
		if(health <= (maxHealth << 1) / 5)
			g.setColor(0xff9f9f);
		else
			g.setColor(0xffdf47);
		if(health == maxHealth)
			g.fillRect(GameScreen.hudX, GameScreen.hudY, GameScreen.barWidth, 4);
		else
			g.fillRect(GameScreen.hudX, GameScreen.hudY, (GameScreen.barWidth * health) / maxHealth, 4);
		if(health <= (maxHealth << 1) / 5)
			g.setColor(0x7f1f1f);
		else
			g.setColor(0x8f5f27);
		if(health == maxHealth)
			g.fillRect(GameScreen.hudX, (GameScreen.hudY + GameScreen.barHeight) - 2, GameScreen.barWidth, 2);
		else
			g.fillRect(GameScreen.hudX, (GameScreen.hudY + GameScreen.barHeight) - 2, (GameScreen.barWidth * health) / maxHealth, 2);
	}

	/**
	 * Picks the sheet by state and the frame through frameCounts using the counter that state
	 * advances; an out-of-range index or any other exception is caught and printed with the state
	 * and frameIndex.
	 */
	public final void drawSprite(Graphics g)
	{
		try
		{
			switch(state)
			{
				default:
					break;
				case 1:
					GameAssets.moveSheet.drawFrame(frameCounts[state][frameIndex], x, y + 4, facing, g);// walk
					break;
				case 0:
					GameAssets.standSheet.drawFrame(frameCounts[state][frameIndex], x, y + 6, facing, g); // stand
					break;
				case 2:
					GameAssets.jumpSheet.drawFrame(frameCounts[state][frameIndex], x, y, facing, g);
					break;
				case 3:
					GameAssets.jumpSheet.drawFrame(frameCounts[state][frameIndex], x, y, facing, g); // jump
					break;
				case 4:
					GameAssets.getHit1Sheet.drawFrame(frameCounts[state][frameIndex], x, y, facing, g);
					break;
				case 5:
					GameAssets.dieSheet.drawFrame(frameCounts[state][frameIndex], x, y, facing, g); // die
					break;
				case 6:
					GameAssets.punch1Sheet.drawFrame(frameCounts[state][subFrame], x, y + 8, facing, g);
					break;
				case 7:
					GameAssets.punch2Sheet.drawFrame(frameCounts[state][subFrame], x, y + 6, facing, g); // kick
					break;
				case 9:
					GameAssets.beat1Sheet.drawFrame(frameCounts[state][subFrame], x, y, facing, g); // blast
					break;
				case 10:
					GameAssets.beat2Sheet.drawFrame(frameCounts[state][subFrame], x, y, facing, g); // chuc ct khi bay di chuyen
					break;
				case 11: // State Charge
					// The charge pose is drawn 4 pixels further left when facing 2.
					if(facing == 0)
						GameAssets.skill1Sheet.drawFrame(frameCounts[state][attackFrame], x, y + 6, facing, g);
					else
						GameAssets.skill1Sheet.drawFrame(frameCounts[state][attackFrame], x - 4, y + 6, facing, g); // charge
					
					// The overlay follows the current charge tier, and its own index is stepped
					// here, so the effect advances once per draw call rather than per update.
					if(charge >= chargeHighThreshold) // Great
					{
						blastEffectIndex++;
						if(blastEffectIndex > blastFrames.length - 1)
							blastEffectIndex = 0;
						// The overlay is skipped while the pose shows frame 0, which covers the
						// first two ticks of row 11.
						if(frameCounts[state][attackFrame] > 0)
							if(facing == 0)
								GameAssets.prepare4Sheet.drawFrame(blastFrames[blastEffectIndex], x - 3, y + 23, facing, g);
							else
								GameAssets.prepare4Sheet.drawFrame(blastFrames[blastEffectIndex], x + 11, y + 23, facing, g);
					} else
					if(charge >= chargeMidThreshold) // Normal
					{
						burstEffectIndex++;
						if(burstEffectIndex > burstFrames.length - 1)
							burstEffectIndex = 0;
						if(frameCounts[state][attackFrame] > 0)
							if(facing == 0)
								GameAssets.prepare3Sheet.drawFrame(burstFrames[burstEffectIndex], x - 5, y + 21, facing, g);
							else
								GameAssets.prepare3Sheet.drawFrame(burstFrames[burstEffectIndex], x + 9, y + 21, facing, g);
					} else
					if(charge >= chargeLowThreshold) // Bad
					{
						waveEffectIndex++;
						if(waveEffectIndex > waveFrames.length - 1)
							waveEffectIndex = 0;
						if(frameCounts[state][attackFrame] > 0)
							if(facing == 0)
								GameAssets.prepare2Sheet.drawFrame(waveFrames[waveEffectIndex], x - 1, y + 24, facing, g);
							else
								GameAssets.prepare2Sheet.drawFrame(waveFrames[waveEffectIndex], x + 13, y + 24, facing, g);
					} else  // Basic Charge
					{
						chargeEffectIndex++;
						if(chargeEffectIndex > chargeFrames.length - 1)
							chargeEffectIndex = 0;
						if(frameCounts[state][attackFrame] > 0)
							if(facing == 0)
								GameAssets.prepare0Sheet.drawFrame(chargeFrames[chargeEffectIndex], x - 10, y + 17, facing, g);
							else
								GameAssets.prepare0Sheet.drawFrame(chargeFrames[chargeEffectIndex], x + 3, y + 17, facing, g);
					}
				break;
				case 12:
					GameAssets.skill1Sheet.drawFrame(frameCounts[state][frameIndex], x, y + 6, facing, g); // Charge Release
					break;
				case 13:
					GameAssets.victorySheet.drawFrame(frameCounts[state][frameIndex], x, y, facing, g);
					break;
				case 14:
					GameAssets.stand2Sheet.drawFrame(frameCounts[state][frameIndex], x, y + 4, facing, g); // stand hi hi khi chay xong
					break;
				case 15:
					GameAssets.action1Sheet.drawFrame(frameCounts[state][frameIndex], x, y + 6, facing, g);
					break;
			}
		}
		catch(Exception _ex)
		{
			// Only this message is printed; the frame is skipped and drawing continues on the next
			// call.
			System.out.println((new StringBuffer("Loi paint Actor: flag: ")).append(state).append("   frame: ").append(frameIndex).toString());
		}
	}
}
