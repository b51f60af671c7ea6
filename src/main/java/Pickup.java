/*
 * Models a dropped item that falls onto the tile map, sparkles, and is applied to the player on
 * touch: a small HP potion, big HP potion, focus potion or coin (types 0 to 3). dropRandomItem
 * rolls whether to spawn one and which kind, through GameScreen.spawnPickup. init places a pickup,
 * and configure sets its size and values from the player's current maxima. Each updatePickup call
 * moves, animates and tests the pickup, and the call after a touch applies the effect. alive works
 * in reverse: init clears it, and setting it true marks the pickup as expired or used.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Pickup extends Sprite {
	private int type;
	public int hpRestore;
	public int count;
	public int focusRestore;
	public int price;
	private int anchor;
	public String label;
	/**
	 * Sparkle frame numbers for light1Sheet. updatePickup resets frameIndex as soon as it reaches
	 * 21, so the final entry is never drawn.
	 */
	private static byte[] frameSequence = new byte[]{2, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 1, 1, 1, 1, 0, 0, 0, 0};
	private static Random random = new Random();
	private int frameIndex;
	private int frameTimer;
	private int lifeTimer;
	/**
	 * lastRoll holds the most recent coin amount and rollPercent the most recent drop roll; both
	 * are static, so every pickup shares them.
	 */
	private static int lastRoll = 0;
	private static int rollPercent = 0;
	private int groundOffset;
	private boolean collected;

	/**
	 * A new Pickup starts with alive set to true; init is what sets it to false.
	 */
	public Pickup() {
		this.alive = true;
	}

	public final void setType(int type) {
		this.type = type;
		this.configure();
	}

	/**
	 * Places and resets the pickup. frameTimer starts at frameLimit, so the first sparkle run
	 * waits half the usual pause. timer starts at -10 as the base of the fall step.
	 */
	public final void init(int type, int x, int y, int anchor) {
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.type = type;
		this.configure();
		this.frameIndex = 0;
		this.frameTimer = GameCanvas.frameLimit;
		this.lifeTimer = 0;
		this.timer = -10;
		this.collected = false;
		this.alive = false;
	}

	/**
	 * Restore amounts use integer math on the player's maxima at the time of the call. For
	 * example, maxHealth 150 gives 150 * 25 / 100 = 37 for type 0 and 75 for type 1. A type other
	 * than 0 to 3 changes nothing.
	 */
	private void configure() {
		switch (this.type) {
		case 0: {
			// Small HP potion (25%)
			this.setSize(34, 15);
			this.count = 10;
			this.hpRestore = GameScreen.player.maxHealth * 25 / 100;
			this.focusRestore = 0;
			this.label = Strings.healLabels[0];
			this.price = 50;
			break;
		}
		case 1: {
			// Big HP potion (50%)
			this.setSize(34, 15);
			this.count = 0;
			this.hpRestore = GameScreen.player.maxHealth * 50 / 100;
			this.focusRestore = 0;
			this.label = Strings.healLabels[1];
			this.price = 73;
			break;
		}
		case 2: {
			// Focus potion (25% energy)
			this.setSize(34, 17);
			this.count = 0;
			this.hpRestore = 0;
			this.focusRestore = GameScreen.player.maxEnergy * 25 / 100;
			this.label = Strings.healLabels[2];
			this.price = 66;
			break;
		}
		case 3: {
			// Coin
			this.setSize(5, 3);
			this.frameIndex = 0;
			this.price = 1;
			break;
		}
		}
	}

	/**
	 * Before a touch, each call runs the falling, animation, lifetime and overlap steps. Once
	 * collected is set, the next call applies the effect instead and ends the pickup by setting
	 * alive.
	 */
	public final void updatePickup() {
		if (!this.collected) {
			// Not collected yet: fall, animate and check collision with player
			// Check tile below center of pickup
			int column = (this.x + this.width / 2) / TileMap.tileSize;
			int row = (this.y + this.height) / TileMap.tileSize;
			if (!TileMap.isBlocked(row, column)) {
				// In air — fall
				this.timer++;
				this.move(0, this.timer);
				// Check if landed on ground
				if (TileMap.isBlocked((this.y + this.height) / TileMap.tileSize,
						(this.x + this.width / 2) / TileMap.tileSize)) {
					this.timer = 0;
					// Snaps the bottom to the tile boundary. If tileSize were 16 and the bottom
					// sat at 70, groundOffset would be 6 and the bottom would move up to 64.
					this.groundOffset = (this.y + this.height) % TileMap.tileSize;
					this.y -= this.groundOffset;
				}
			} else {
				// On solid ground the value is reset to 0, so a later drop off an edge passes 1,
				// 2, ... instead of resuming from -10.
				this.timer = 0;
			}
			// Advance animation frame
			if (this.frameTimer >= 2 * GameCanvas.frameLimit) {
				++this.frameIndex;
				if (this.frameIndex >= Pickup.frameSequence.length - 1) {
					this.frameIndex = 0;
					this.frameTimer = 0;
				}
			} else {
				++this.frameTimer;
			}
			// Despawn after 60 * frameLimit ticks
			++this.lifeTimer;
			// With frameLimit at 10, for example, an untouched pickup expires after 600 calls.
			// Expiry sets alive without giving anything to the player.
			if (this.lifeTimer >= 60 * GameCanvas.frameLimit) {
				this.lifeTimer = 0;
				this.alive = true;
			}
			// Check overlap with player
			if (this.collidesWith(GameScreen.player)) {
				// The effect is applied on the next call, not on this one.
				this.collected = true;
			}
		} else {
			// Apply pickup effect to player
			Player2 player = GameScreen.player;
			switch (this.type) {
			case 0: {
				// Small HP potion
				if (player.health >= player.maxHealth) {
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+0%");
				} else if (player.maxHealth - player.health >= this.hpRestore) {
					player.health += this.hpRestore;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+25%");
				} else {
					player.health = player.maxHealth;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+25%");
				}
				break;
			}
			case 1: {
				// Big HP potion
				if (player.health >= player.maxHealth) {
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+0%");
				} else if (player.maxHealth - player.health >= this.hpRestore) {
					player.health += this.hpRestore;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+50%");
				} else {
					player.health = player.maxHealth;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 20, player.x + player.width / 2, player.y, "+50%");
				}
				break;
			}
			case 2: {
				// Focus potion
				if (player.energy >= player.maxEnergy) {
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 21, player.x + player.width / 2, player.y, "+0%");
				} else if (player.maxEnergy - player.energy >= this.focusRestore) {
					player.energy += this.focusRestore;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 21, player.x + player.width / 2, player.y, "+25%");
				} else {
					player.energy = player.maxEnergy;
					GameScreen.spawnEffect((byte) 17, player.x, player.y, 0);
					GameScreen.spawnLabel((byte) 21, player.x + player.width / 2, player.y, "+25%");
				}
				break;
			}
			case 3: {
				// Coin: random amount depending on level
				if (GameScreen.levelId < 8) {
					Pickup.lastRoll = random.nextInt(7) + 1;
				} else if (GameScreen.levelId < 20) {
					Pickup.lastRoll = random.nextInt(12) + 1;
				} else {
					Pickup.lastRoll = random.nextInt(22) + 1;
				}
				GameScreen.gold += Pickup.lastRoll;
				GameScreen.spawnLabel((byte) 19, player.x + player.width / 2, player.y, "$" + Pickup.lastRoll);
				break;
			}
			}
			this.alive = true;
		}
	}

	/**
	 * Rolls 0 to 100, which is 101 outcomes. Sixteen values drop a coin, two a big potion, two a
	 * focus potion and six a small potion, so a coin comes about 16 times in 101. The other 75
	 * drop nothing, and the two focus values also drop nothing unless player.chargeReady is true.
	 */
	public static void dropRandomItem(int x, int y) {
		rollPercent = random.nextInt(101);
		if (rollPercent == 3 || rollPercent == 9 || rollPercent == 15 || rollPercent == 21
				|| rollPercent == 28 || rollPercent == 34 || rollPercent == 40 || rollPercent == 46
				|| rollPercent == 53 || rollPercent == 59 || rollPercent == 65 || rollPercent == 71
				|| rollPercent == 78 || rollPercent == 84 || rollPercent == 90 || rollPercent == 96) {
			// Coin
			GameScreen.spawnPickup(3, x, y, 0);
		} else if (rollPercent == 12 || rollPercent == 62) {
			// Big HP potion
			GameScreen.spawnPickup(1, x, y, 0);
		} else if (rollPercent == 37 || rollPercent == 87) {
			// Focus potion (only if character charge is ready)
			if (GameScreen.player.chargeReady) {
				GameScreen.spawnPickup(2, x, y, 0);
			}
		} else if (rollPercent == 6 || rollPercent == 31 || rollPercent == 42 || rollPercent == 68
				|| rollPercent == 81 || rollPercent == 93) {
			// Small HP potion
			GameScreen.spawnPickup(0, x, y, 0);
		}
	}

	/**
	 * Draws the item image at the pickup's anchor, then the sparkle frame chosen by frameIndex at
	 * a fixed offset for each type; a coin always draws frame 0 of coinSheet.
	 */
	public final void renderPickup(Graphics g) {
		switch (this.type) {
		case 0: {
			// Small HP pickup — HP icon + sparkle
			g.drawImage(GameAssets.hpImage1, this.x, this.y, this.anchor);
			GameAssets.light1Sheet.drawFrame(Pickup.frameSequence[this.frameIndex], this.x + 17, this.y + 13, 0, g);
			break;
		}
		case 1: {
			// Big HP pickup — HP icon + sparkle
			g.drawImage(GameAssets.hpImage2, this.x, this.y, this.anchor);
			GameAssets.light1Sheet.drawFrame(Pickup.frameSequence[this.frameIndex], this.x + 18, this.y + 10, 0, g);
			break;
		}
		case 2: {
			// Focus potion — MP icon + sparkle
			g.drawImage(GameAssets.mpImage1, this.x, this.y, this.anchor);
			GameAssets.light1Sheet.drawFrame(Pickup.frameSequence[this.frameIndex], this.x + 20, this.y + 10, 0, g);
			break;
		}
		case 3: {
			// Coin — coin image + sparkle
			GameAssets.coinSheet.drawFrame(0, this.x, this.y, this.anchor, g);
			GameAssets.light1Sheet.drawFrame(Pickup.frameSequence[this.frameIndex], this.x + 4, this.y, 0, g);
			break;
		}
		}
	}
}
