import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a black screen with a spinner while the assets for the chosen mode load on the first
 * update. It switches screens on the 33rd update or later, once other code has set finished.
 */
public final class LoadingScreen extends Screen {
	public boolean finished;
	/**
	 * Despite the name, this holds spinner frame numbers, not delays: render passes the entry at
	 * frame straight to drawFrame.
	 */
	private byte[] frameDelays;
	private int frame;
	private int mode;  // 1=game, 2=worldmap, 3=menu/sound, 4=help
	private int timer;

	public LoadingScreen() {
		// Entries 16 and 17 are left at 0, so one 18-tick cycle shows frames 8 down to 1 and then
		// 0, each for two ticks.
		byte[] delays = new byte[18];
		delays[0] = 8; delays[1] = 8;
		delays[2] = 7; delays[3] = 7;
		delays[4] = 6; delays[5] = 6;
		delays[6] = 5; delays[7] = 5;
		delays[8] = 4; delays[9] = 4;
		delays[10] = 3; delays[11] = 3;
		delays[12] = 2; delays[13] = 2;
		delays[14] = 1; delays[15] = 1;
		this.frameDelays = delays;
	}

	/**
	 * Draws sprite11, which setMode creates, so setMode must run before the first render.
	 */
	public final void render(Graphics g) {
		// Black background
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Spinning loading animation at bottom-right
		GameAssets.sprite11.drawFrame(this.frameDelays[this.frame],
				GameCanvas.screenWidth - 30, GameCanvas.screenHeight - 30, 0, g);
	}

	public final void update() {
		// The wrap keeps frame in 0..17, matching the table length used by render.
		this.frame++;
		if (this.frame > this.frameDelays.length - 1) {
			this.frame = 0;
		}
		// Load assets on the first tick only
		if (this.timer == 0) {
			if (this.mode == 1) {
				// Game mode: load the game images once
				if (GameAssets.sprite8 == null) {
					// sprite8 doubles as the loaded flag. While it is set, this whole block is
					// skipped, including the level branch, so that branch runs only when sprite8
					// is null.
					GameAssets.sprite8 = new SpriteSheet(GameAssets.loadImage("/img/misc/hpbar.png"), 50, 31);
					GameAssets.titleImage = GameAssets.loadImage("/img/misc/mb01.png");
					GameAssets.titleImage2 = GameAssets.loadImage("/img/misc/mb02.png");
					GameAssets.sprite1 = new SpriteSheet(GameAssets.loadImage("/img/misc/mb03.png"), 5, 8);
					GameAssets.sprite13 = new SpriteSheet(GameAssets.loadImage("/img/char/stand.png"), 28, 38);
					GameAssets.sprite14 = new SpriteSheet(GameAssets.loadImage("/img/char/move.png"), 30, 40);
					GameAssets.sprite15 = new SpriteSheet(GameAssets.loadImage("/img/char/jump.png"), 29, 43);
					GameAssets.sprite16 = new SpriteSheet(GameAssets.loadImage("/img/char/punch1.png"), 35, 36);
					GameAssets.sprite17 = new SpriteSheet(GameAssets.loadImage("/img/char/punch2.png"), 44, 38);
					GameAssets.sprite19 = new SpriteSheet(GameAssets.loadImage("/img/char/beat1.png"), 71, 44);
					GameAssets.sprite20 = new SpriteSheet(GameAssets.loadImage("/img/char/beat2.png"), 55, 51);
					GameAssets.sprite21 = new SpriteSheet(GameAssets.loadImage("/img/char/gethit1.png"), 32, 36);
					GameAssets.sprite22 = new SpriteSheet(GameAssets.loadImage("/img/char/die.png"), 38, 27);
					GameAssets.sprite18 = new SpriteSheet(GameAssets.loadImage("/img/char/skill1.png"), 32, 38);
					GameAssets.sprite23 = new SpriteSheet(GameAssets.loadImage("/img/char/victory.png"), 35, 40);
					GameAssets.sprite24 = new SpriteSheet(GameAssets.loadImage("/img/char/stand2.png"), 24, 41);
					GameAssets.sprite25 = new SpriteSheet(GameAssets.loadImage("/img/char/action1.png"), 26, 36);
					// The blast sheets are loaded even before chargeReady holds, since the master
					// teaches and tests the skill in the middle of level 8.
					GameAssets.sprite70 = new SpriteSheet(GameAssets.loadImage("/img/skill/blast1.png"), 31, 24);
					GameAssets.sprite71 = new SpriteSheet(GameAssets.loadImage("/img/skill/blast2.png"), 211, 24);
					GameAssets.sprite72 = new SpriteSheet(GameAssets.loadImage("/img/skill/blast3.png"), 231, 40);
					GameAssets.sprite29 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare0.png"), 34, 29);
					GameAssets.sprite30 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare1.png"), 32, 24);
					GameAssets.sprite31 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare2.png"), 16, 16);
					GameAssets.sprite32 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare3.png"), 24, 24);
					GameAssets.sprite33 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare4.png"), 20, 20);
					GameAssets.sprite26 = new SpriteSheet(GameAssets.loadImage("/img/effect/hit1.png"), 28, 28);
					GameAssets.sprite27 = new SpriteSheet(GameAssets.loadImage("/img/effect/hit2.png"), 38, 38);
					GameAssets.sprite28 = new SpriteSheet(GameAssets.loadImage("/img/effect/hit3.png"), 35, 42);
					GameAssets.sprite34 = new SpriteSheet(GameAssets.loadImage("/img/effect/explo.png"), 42, 45);
					GameAssets.sprite35 = new SpriteSheet(GameAssets.loadImage("/img/effect/light.png"), 21, 21);
					GameAssets.sprite36 = new SpriteSheet(GameAssets.loadImage("/img/effect/light1.png"), 5, 11);
					GameAssets.sprite37 = new SpriteSheet(GameAssets.loadImage("/img/effect/recover.png"), 21, 49);
					GameAssets.recImage = GameAssets.loadImage("/img/misc/rec.png");
					GameAssets.hpImage1 = GameAssets.loadImage("/img/misc/hp1.png");
					GameAssets.hpImage2 = GameAssets.loadImage("/img/misc/hp2.png");
					GameAssets.mpImage1 = GameAssets.loadImage("/img/misc/mp1.png");
					GameAssets.sprite9 = new SpriteSheet(GameAssets.loadImage("/img/misc/coin.png"), 8, 15);
					GameAssets.sprite3 = new SpriteSheet(GameAssets.loadImage("/img/misc/focus.png"), 34, 36);
					GameAssets.sprite2 = new SpriteSheet(GameAssets.loadImage("/img/misc/clouicon.png"), 24, 16);
					// Item images are read by index, 0.png to 28.png, so the array length sets how
					// many files must exist.
					GameAssets.itemImages = new Image[29];
					for (int i = 0; i < GameAssets.itemImages.length; i++) {
						GameAssets.itemImages[i] = GameAssets.loadImage("/img/item/" + i + ".png");
					}

					// Load level-specific images based on current level
					if (GameScreen.levelId < 6) {
						GameAssets.bgImage1 = GameAssets.loadImage("/img/bg/b00.png");
						GameAssets.bgImage2 = GameAssets.loadImage("/img/bg/b01.png");
						GameAssets.bgImage3 = GameAssets.loadImage("/img/bg/b02.png");
						GameAssets.bgImage4 = GameAssets.loadImage("/img/bg/b03.png");
						GameAssets.sprite38 = new SpriteSheet(GameAssets.loadImage("/img/mob/pigpirate.png"), 44, 65);
						GameAssets.sprite39 = new SpriteSheet(GameAssets.loadImage("/img/mob/pigpirategun.png"), 47, 55);
						GameAssets.sprite51 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc0.png"), 6, 10);
						GameAssets.sprite52 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc1.png"), 19, 51);
						GameAssets.sprite53 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc2.png"), 16, 28);
						GameAssets.sprite54 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc3.png"), 5, 11);
						GameAssets.sprite55 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc4.png"), 9, 23);
						GameAssets.sprite56 = new SpriteSheet(GameAssets.loadImage("/img/mob/misc5.png"), 13, 26);
						GameAssets.sprite57 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1.png"), 86, 87);
						GameAssets.sprite58 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/weapon_boss1.png"), 54, 54);
						GameAssets.sprite76 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_0.png"), 34, 42);
						GameAssets.sprite77 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_1.png"), 19, 8);
						GameAssets.sprite78 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_2.png"), 28, 67);
						GameAssets.sprite79 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_3.png"), 11, 23);
						GameAssets.sprite64 = new SpriteSheet(GameAssets.loadImage("/img/npc/rua.png"), 38, 33);
						GameAssets.sprite67 = new SpriteSheet(GameAssets.loadImage("/img/skill/d1.png"), 8, 8);
						GameAssets.sprite66 = new SpriteSheet(GameAssets.loadImage("/img/skill/skill_boss1.png"), 46, 42);
					} else if (GameScreen.levelId < 9) {
						GameAssets.stageImage5 = GameAssets.loadImage("/img/bg/b20.png");
						GameAssets.stageImage6 = GameAssets.loadImage("/img/bg/b21.png");
						GameAssets.stageImage7 = GameAssets.loadImage("/img/bg/b22.png");
						GameAssets.stageImage8 = GameAssets.loadImage("/img/bg/b23.png");
						GameAssets.sprite42 = new SpriteSheet(GameAssets.loadImage("/img/mob/cua1.png"), 24, 22);
						GameAssets.sprite43 = new SpriteSheet(GameAssets.loadImage("/img/mob/oc1.png"), 24, 23);
						// sprite64 is loaded for both of the first two ranges.
						GameAssets.sprite64 = new SpriteSheet(GameAssets.loadImage("/img/npc/rua.png"), 38, 33);
						GameAssets.sprite65 = new SpriteSheet(GameAssets.loadImage("/img/npc/roshi.png"), 34, 44);
					} else if (GameScreen.levelId < 16) {
						GameAssets.stageImage1 = GameAssets.loadImage("/img/bg/b10.png");
						GameAssets.stageImage2 = GameAssets.loadImage("/img/bg/b11.png");
						GameAssets.stageImage3 = GameAssets.loadImage("/img/bg/b12.png");
						GameAssets.stageImage4 = GameAssets.loadImage("/img/bg/b13.png");
						GameAssets.sprite44 = new SpriteSheet(GameAssets.loadImage("/img/mob/wolf1.png"), 50, 32);
						GameAssets.sprite46 = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl1.png"), 51, 40);
						GameAssets.sprite61 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/krillin.png"), 44, 36);
					} else if (GameScreen.levelId < 23) {
						GameAssets.stageImage14 = GameAssets.loadImage("/img/bg/b81.png");
						GameAssets.stageImage15 = GameAssets.loadImage("/img/bg/b82.png");
						GameAssets.sprite40 = new SpriteSheet(GameAssets.loadImage("/img/mob/bocap1.png"), 24, 24);
						GameAssets.sprite41 = new SpriteSheet(GameAssets.loadImage("/img/mob/bocap2.png"), 24, 24);
						GameAssets.sprite45 = new SpriteSheet(GameAssets.loadImage("/img/mob/wolf2.png"), 50, 32);
						GameAssets.sprite47 = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl2.png"), 51, 40);
						GameAssets.sprite59 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/yamcha.png"), 69, 63);
						GameAssets.sprite60 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/puar.png"), 26, 39);
						GameAssets.sprite75 = new SpriteSheet(GameAssets.loadImage("/img/skill/rocket.png"), 40, 12);
						GameAssets.sprite74 = new SpriteSheet(GameAssets.loadImage("/img/skill/bomb.png"), 13, 13);
					} else {
						GameAssets.stageImage9 = GameAssets.loadImage("/img/bg/b60.png");
						GameAssets.stageImage10 = GameAssets.loadImage("/img/bg/b61.png");
						GameAssets.stageImage11 = GameAssets.loadImage("/img/bg/b62.png");
						GameAssets.stageImage12 = GameAssets.loadImage("/img/bg/b63.png");
						GameAssets.stageImage13 = GameAssets.loadImage("/img/bg/b64.png");
						GameAssets.gameImage = GameAssets.loadImage("/img/misc/movearrow.png");
						GameAssets.sprite48 = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl3.png"), 51, 40);
						GameAssets.sprite49 = new SpriteSheet(GameAssets.loadImage("/img/mob/ukelele.png"), 54, 47);
						GameAssets.sprite50 = new SpriteSheet(GameAssets.loadImage("/img/mob/maracaa.png"), 45, 59);
						// sprite61 is also loaded for the 9 to 15 range.
						GameAssets.sprite61 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/krillin.png"), 44, 36);
						GameAssets.sprite62 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/drum.png"), 87, 57);
						GameAssets.sprite63 = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/piccolo.png"), 92, 101);
						GameAssets.sprite68 = new SpriteSheet(GameAssets.loadImage("/img/skill/d2.png"), 10, 10);
						GameAssets.sprite69 = new SpriteSheet(GameAssets.loadImage("/img/skill/d3.png"), 117, 36);
						GameAssets.sprite73 = new SpriteSheet(GameAssets.loadImage("/img/skill/blast4.png"), 225, 40);
					}
					GameAssets.sprite5 = new SpriteSheet(GameAssets.loadImage("/img/misc/popup1.png"), 30, 70);
					GameAssets.sprite6 = new SpriteSheet(GameAssets.loadImage("/img/misc/popup2.png"), 10, 70);
					GameAssets.sprite7 = new SpriteSheet(GameAssets.loadImage("/img/misc/popup3.png"), 17, 90);
					if (!GameCanvas.loadingScreen.finished) {
						GameCanvas.loadingScreen.finished = true;
					}
					System.out.println("...load image game scr");
				}
			} else if (this.mode == 2) {
				// Worldmap mode
				GameAssets.loadWorldmapImages();
			} else if (this.mode == 3) {
				// Menu mode
				GameAssets.loadMenuImages();
			} else if (this.mode == 4) {
				// Help mode
				GameAssets.sprite4 = new SpriteSheet(GameAssets.loadImage("/img/misc/arrow.png"), 13, 7);
				// Help mode reloads its subset on every call with no null check, replacing any
				// sheets already held in these fields.
				GameAssets.sprite13 = new SpriteSheet(GameAssets.loadImage("/img/char/stand.png"), 28, 38);
				GameAssets.sprite14 = new SpriteSheet(GameAssets.loadImage("/img/char/move.png"), 30, 40);
				GameAssets.sprite15 = new SpriteSheet(GameAssets.loadImage("/img/char/jump.png"), 29, 43);
				GameAssets.sprite16 = new SpriteSheet(GameAssets.loadImage("/img/char/punch1.png"), 35, 36);
				GameAssets.sprite18 = new SpriteSheet(GameAssets.loadImage("/img/char/skill1.png"), 32, 38);
				GameAssets.sprite29 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare0.png"), 34, 29);
				GameAssets.sprite30 = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare1.png"), 32, 24);
				GameAssets.sprite37 = new SpriteSheet(GameAssets.loadImage("/img/effect/recover.png"), 21, 49);
				if (!GameCanvas.loadingScreen.finished) {
					GameCanvas.loadingScreen.finished = true;
				}
				System.out.println("...load image help scr");
			}
		}
		// Counts updates since setMode. The clamp keeps the value bounded while waiting for
		// finished, and 40 still passes the timer > 32 check below.
		this.timer++;
		if (this.timer >= 40) {
			this.timer = 40;
		}
		// Transition to target screen
		if (this.timer > 32 && this.finished) {
			if (this.mode == 1) {
				GameCanvas.worldScreen.playStageMusic();
				GameCanvas.gameScreen.show();
			} else if (this.mode == 2) {
				GameCanvas.worldScreen.show();
			} else if (this.mode == 3) {
				GameCanvas.mainMenu.show();
			} else if (this.mode == 4) {
				GameCanvas.helpScreen.show();
			}
		}
	}

	/**
	 * Starts a load. The spinner sheet is created here because render draws it before any update.
	 * Resetting timer to 0 makes the next update run the loader for loadMode.
	 */
	public final void setMode(int loadMode) {
		if (GameAssets.sprite11 == null) {
			GameAssets.sprite11 = new SpriteSheet(GameAssets.loadImage("/img/misc/loading.png"), 16, 16);
		}
		this.mode = loadMode;
		this.frame = 0;
		this.finished = false;
		this.timer = 0;
		super.show();
	}
}
