/*
 * Shows a black screen with a spinner while images load for one of four target screens, then
 * switches to that screen. setMode picks the target, makes sure the spinner sheet exists and
 * resets the counters. Each update call then advances the spinner, does all of the loading on its
 * first call after setMode, and counts ticks. Once at least 33 calls have passed and finished is
 * true, update shows the target screen. Loaded images go into static GameAssets fields that other
 * screens read.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends Screen {
	/**
	 * Gates the hand-off at the end of update. setMode clears it; this class sets it only through
	 * the static GameCanvas.loadingScreen reference, in the mode 1 load block and in mode 4.
	 */
	public boolean finished;
	/**
	 * Spinner frame numbers: render passes the entry at frame straight to drawFrame.
	 */
	private byte[] spinnerFrames;
	/**
	 * Index into spinnerFrames, advanced once per update and wrapped back to 0 after the last
	 * entry, 17.
	 */
	private int frame;
	private int mode;  // 1=game, 2=worldmap, 3=menu/sound, 4=help
	/**
	 * Counts update calls since setMode. A value of 0 marks the first call, which is the one that
	 * loads; the count is capped at 40.
	 */
	private int timer;

	public LoadingScreen() {
		// The eighteen entries count down from 8 to 1, each held for two ticks, and the last two
		// keep the array default of 0. One spinner turn therefore takes 18 update calls:
		// 8,8,7,7,...,1,1,0,0.
		byte[] frames = new byte[18];
		frames[0] = 8; frames[1] = 8;
		frames[2] = 7; frames[3] = 7;
		frames[4] = 6; frames[5] = 6;
		frames[6] = 5; frames[7] = 5;
		frames[8] = 4; frames[9] = 4;
		frames[10] = 3; frames[11] = 3;
		frames[12] = 2; frames[13] = 2;
		frames[14] = 1; frames[15] = 1;
		this.spinnerFrames = frames;
	}

	/**
	 * Draws loadingSheet, which setMode creates, so setMode must run before the first render.
	 */
	public final void render(Graphics g) {
		// Black background
		g.setColor(0);
		// Clears the whole screen to black each frame so only the spinner shows; the spinner sits
		// 30 pixels in from the right and bottom edges.
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Spinning loading animation at bottom-right
		GameAssets.loadingSheet.drawFrame(this.spinnerFrames[this.frame],
				GameCanvas.screenWidth - 30, GameCanvas.screenHeight - 30, 0, g);
	}

	/**
	 * Runs once per tick. The first call after setMode loads and leaves timer at 1. The 33rd call
	 * makes timer 33, the first value above 32, so the target screen is shown on that call, or on
	 * the first later call where finished is true.
	 */
	public final void update() {
		this.frame++;
		// The last index is length - 1, which is 17, so frame runs from 0 to 17 and render never
		// reads past the array.
		if (this.frame > this.spinnerFrames.length - 1) {
			this.frame = 0;
		}
		// Load assets on the first tick only
		if (this.timer == 0) {
			// A mode outside 1 to 4 loads nothing here and also matches none of the show calls
			// below.
			if (this.mode == 1) {
				// Game mode: load the game images once
				if (GameAssets.hpBarSheet == null) {
					// hpBarSheet doubles as the loaded flag. While it is set, this whole block is
					// skipped, including the level branch, so that branch runs only when hpBarSheet
					// is null.
					GameAssets.hpBarSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/hpbar.png"), 50, 31);
					GameAssets.titleImage = GameAssets.loadImage("/img/misc/mb01.png");
					GameAssets.titleImage2 = GameAssets.loadImage("/img/misc/mb02.png");
					GameAssets.mb03Sheet = new SpriteSheet(GameAssets.loadImage("/img/misc/mb03.png"), 5, 8);
					GameAssets.standSheet = new SpriteSheet(GameAssets.loadImage("/img/char/stand.png"), 28, 38);
					GameAssets.moveSheet = new SpriteSheet(GameAssets.loadImage("/img/char/move.png"), 30, 40);
					GameAssets.jumpSheet = new SpriteSheet(GameAssets.loadImage("/img/char/jump.png"), 29, 43);
					GameAssets.punch1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/punch1.png"), 35, 36);
					GameAssets.punch2Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/punch2.png"), 44, 38);
					GameAssets.beat1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/beat1.png"), 71, 44);
					GameAssets.beat2Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/beat2.png"), 55, 51);
					GameAssets.getHit1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/gethit1.png"), 32, 36);
					GameAssets.dieSheet = new SpriteSheet(GameAssets.loadImage("/img/char/die.png"), 38, 27);
					GameAssets.skill1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/skill1.png"), 32, 38);
					GameAssets.victorySheet = new SpriteSheet(GameAssets.loadImage("/img/char/victory.png"), 35, 40);
					GameAssets.stand2Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/stand2.png"), 24, 41);
					GameAssets.action1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/action1.png"), 26, 36);
					// The blast sheets are loaded even before chargeReady holds, since the master
					// teaches and tests the skill in the middle of level 8.
					GameAssets.blast1Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/blast1.png"), 31, 24);
					GameAssets.blast2Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/blast2.png"), 211, 24);
					GameAssets.blast3Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/blast3.png"), 231, 40);
					GameAssets.prepare0Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare0.png"), 34, 29);
					GameAssets.prepare1Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare1.png"), 32, 24);
					GameAssets.prepare2Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare2.png"), 16, 16);
					GameAssets.prepare3Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare3.png"), 24, 24);
					GameAssets.prepare4Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare4.png"), 20, 20);
					GameAssets.hit1Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/hit1.png"), 28, 28);
					GameAssets.hit2Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/hit2.png"), 38, 38);
					GameAssets.hit3Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/hit3.png"), 35, 42);
					GameAssets.exploSheet = new SpriteSheet(GameAssets.loadImage("/img/effect/explo.png"), 42, 45);
					GameAssets.lightSheet = new SpriteSheet(GameAssets.loadImage("/img/effect/light.png"), 21, 21);
					GameAssets.light1Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/light1.png"), 5, 11);
					GameAssets.recoverSheet = new SpriteSheet(GameAssets.loadImage("/img/effect/recover.png"), 21, 49);
					GameAssets.recImage = GameAssets.loadImage("/img/misc/rec.png");
					GameAssets.hpImage1 = GameAssets.loadImage("/img/misc/hp1.png");
					GameAssets.hpImage2 = GameAssets.loadImage("/img/misc/hp2.png");
					GameAssets.mpImage1 = GameAssets.loadImage("/img/misc/mp1.png");
					GameAssets.coinSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/coin.png"), 8, 15);
					GameAssets.focusSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/focus.png"), 34, 36);
					GameAssets.cloudIconSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/clouicon.png"), 24, 16);
					// Item images are read by number, /img/item/0.png through /img/item/28.png,
					// one for each slot of the 29-entry array.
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
						GameAssets.pigPirateSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/pigpirate.png"), 44, 65);
						GameAssets.pigPirateGunSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/pigpirategun.png"), 47, 55);
						GameAssets.mobMisc0Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc0.png"), 6, 10);
						GameAssets.mobMisc1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc1.png"), 19, 51);
						GameAssets.mobMisc2Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc2.png"), 16, 28);
						GameAssets.mobMisc3Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc3.png"), 5, 11);
						GameAssets.mobMisc4Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc4.png"), 9, 23);
						GameAssets.mobMisc5Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/misc5.png"), 13, 26);
						GameAssets.boss1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1.png"), 86, 87);
						GameAssets.weaponBoss1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/weapon_boss1.png"), 54, 54);
						GameAssets.boss1Part0Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_0.png"), 34, 42);
						GameAssets.boss1Part1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_1.png"), 19, 8);
						GameAssets.boss1Part2Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_2.png"), 28, 67);
						GameAssets.boss1Part3Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/boss1_3.png"), 11, 23);
						GameAssets.ruaSheet = new SpriteSheet(GameAssets.loadImage("/img/npc/rua.png"), 38, 33);
						GameAssets.d1Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/d1.png"), 8, 8);
						GameAssets.skillBoss1Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/skill_boss1.png"), 46, 42);
					} else if (GameScreen.levelId < 9) {
						GameAssets.stageImage5 = GameAssets.loadImage("/img/bg/b20.png");
						GameAssets.stageImage6 = GameAssets.loadImage("/img/bg/b21.png");
						GameAssets.stageImage7 = GameAssets.loadImage("/img/bg/b22.png");
						GameAssets.stageImage8 = GameAssets.loadImage("/img/bg/b23.png");
						GameAssets.cua1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/cua1.png"), 24, 22);
						GameAssets.oc1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/oc1.png"), 24, 23);
						// ruaSheet is loaded for both of the first two ranges.
						GameAssets.ruaSheet = new SpriteSheet(GameAssets.loadImage("/img/npc/rua.png"), 38, 33);
						GameAssets.roshiSheet = new SpriteSheet(GameAssets.loadImage("/img/npc/roshi.png"), 34, 44);
					} else if (GameScreen.levelId < 16) {
						GameAssets.stageImage1 = GameAssets.loadImage("/img/bg/b10.png");
						GameAssets.stageImage2 = GameAssets.loadImage("/img/bg/b11.png");
						GameAssets.stageImage3 = GameAssets.loadImage("/img/bg/b12.png");
						GameAssets.stageImage4 = GameAssets.loadImage("/img/bg/b13.png");
						GameAssets.wolf1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/wolf1.png"), 50, 32);
						GameAssets.pterodactyl1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl1.png"), 51, 40);
						GameAssets.krillinSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/krillin.png"), 44, 36);
					} else if (GameScreen.levelId < 23) {
						GameAssets.stageImage14 = GameAssets.loadImage("/img/bg/b81.png");
						GameAssets.stageImage15 = GameAssets.loadImage("/img/bg/b82.png");
						GameAssets.bocap1Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/bocap1.png"), 24, 24);
						GameAssets.bocap2Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/bocap2.png"), 24, 24);
						GameAssets.wolf2Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/wolf2.png"), 50, 32);
						GameAssets.pterodactyl2Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl2.png"), 51, 40);
						GameAssets.yamchaSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/yamcha.png"), 69, 63);
						GameAssets.puarSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/puar.png"), 26, 39);
						GameAssets.rocketSheet = new SpriteSheet(GameAssets.loadImage("/img/skill/rocket.png"), 40, 12);
						GameAssets.bombSheet = new SpriteSheet(GameAssets.loadImage("/img/skill/bomb.png"), 13, 13);
					} else {
						GameAssets.stageImage9 = GameAssets.loadImage("/img/bg/b60.png");
						GameAssets.stageImage10 = GameAssets.loadImage("/img/bg/b61.png");
						GameAssets.stageImage11 = GameAssets.loadImage("/img/bg/b62.png");
						GameAssets.stageImage12 = GameAssets.loadImage("/img/bg/b63.png");
						GameAssets.stageImage13 = GameAssets.loadImage("/img/bg/b64.png");
						GameAssets.moveArrowImage = GameAssets.loadImage("/img/misc/movearrow.png");
						GameAssets.pterodactyl3Sheet = new SpriteSheet(GameAssets.loadImage("/img/mob/pterodactyl3.png"), 51, 40);
						GameAssets.ukeleleSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/ukelele.png"), 54, 47);
						GameAssets.maracaaSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/maracaa.png"), 45, 59);
						// krillinSheet is also loaded for the 9 to 15 range.
						GameAssets.krillinSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/krillin.png"), 44, 36);
						GameAssets.drumSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/drum.png"), 87, 57);
						GameAssets.piccoloSheet = new SpriteSheet(GameAssets.loadImage("/img/mob/boss/piccolo.png"), 92, 101);
						GameAssets.d2Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/d2.png"), 10, 10);
						GameAssets.d3Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/d3.png"), 117, 36);
						GameAssets.blast4Sheet = new SpriteSheet(GameAssets.loadImage("/img/skill/blast4.png"), 225, 40);
					}
					// The three popup sheets load after the level branch, whichever range ran.
					GameAssets.popup1Sheet = new SpriteSheet(GameAssets.loadImage("/img/misc/popup1.png"), 30, 70);
					GameAssets.popup2Sheet = new SpriteSheet(GameAssets.loadImage("/img/misc/popup2.png"), 10, 70);
					GameAssets.popup3Sheet = new SpriteSheet(GameAssets.loadImage("/img/misc/popup3.png"), 17, 90);
					// The flag is set on the object stored in GameCanvas.loadingScreen, not on
					// this; the two are the same only when this instance is the one stored there.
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
				GameAssets.arrowSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/arrow.png"), 13, 7);
				GameAssets.standSheet = new SpriteSheet(GameAssets.loadImage("/img/char/stand.png"), 28, 38);
				GameAssets.moveSheet = new SpriteSheet(GameAssets.loadImage("/img/char/move.png"), 30, 40);
				GameAssets.jumpSheet = new SpriteSheet(GameAssets.loadImage("/img/char/jump.png"), 29, 43);
				GameAssets.punch1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/punch1.png"), 35, 36);
				GameAssets.skill1Sheet = new SpriteSheet(GameAssets.loadImage("/img/char/skill1.png"), 32, 38);
				GameAssets.prepare0Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare0.png"), 34, 29);
				GameAssets.prepare1Sheet = new SpriteSheet(GameAssets.loadImage("/img/effect/prepare1.png"), 32, 24);
				GameAssets.recoverSheet = new SpriteSheet(GameAssets.loadImage("/img/effect/recover.png"), 21, 49);
				if (!GameCanvas.loadingScreen.finished) {
					GameCanvas.loadingScreen.finished = true;
				}
				System.out.println("...load image help scr");
			}
		}
		this.timer++;
		// The cap keeps timer above 32 while update waits for finished, so the hand-off can still
		// fire on a later tick and the counter cannot grow without bound.
		if (this.timer >= 40) {
			this.timer = 40;
		}
		// Transition to target screen
		if (this.timer > 32 && this.finished) {
			if (this.mode == 1) {
				// Mode 1 starts the stage music through worldScreen before it shows the game
				// screen.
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
	 * Starts a load for loadMode 1 to 4. It creates the spinner sheet only when it is absent, then
	 * resets frame, timer and finished so the next update does a fresh load. Calling it again
	 * mid-load restarts the count from zero.
	 */
	public final void setMode(int loadMode) {
		if (GameAssets.loadingSheet == null) {
			GameAssets.loadingSheet = new SpriteSheet(GameAssets.loadImage("/img/misc/loading.png"), 16, 16);
		}
		this.mode = loadMode;
		this.frame = 0;
		this.finished = false;
		this.timer = 0;
		super.show();
	}
}
