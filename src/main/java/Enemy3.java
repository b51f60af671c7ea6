/*
 * Runs one enemy of a tile-map side scroller through movement, attacks, damage, death and drawing,
 * all chosen by the type byte given to setup. setup sizes the body and fills speed, cooldown,
 * stats and a table of animation rows, and update then runs once per tick: it applies gravity or
 * hovering through moveAndCollide, starts and plays attacks, walks or follows a target, and clamps
 * the body to the map. The state field picks the animation row. frameIndex walks that row for idle
 * and movement, while attackFrame walks it during attacks and is the clock that every hit, shot
 * and lunge is keyed to. onHitByPlayer, takeDamage and hitByBullet lower hp, knock the body back
 * and grant experience through dropReward; at hp 0, update hands types 0 to 12 to dieFall and the
 * types from 20 up to startDeath, and respawn restores a dead body after a delay. paintSprite and
 * paintHealthBar read the same state and index fields, so they show whatever the last update left.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Besides its own fields, the class works on the inherited x, y, width, height, frame, timer and
 * alive. Here frame is only ever passed as the horizontal argument of move, and timer as the
 * vertical one; timer also grows by 1 per airborne tick as gravity. setup clears alive, and it is
 * set true again only when a dying body has dropped below the map, or when a scripted exit of type
 * 23 or 25 has reached its edge.
 */
public final class Enemy3 extends Sprite
{
    /**
     * Horizontal step per tick that walking and attack code copy into frame, doubled or tripled
     * for lunges, charges and dashes. updateSpeed rewrites it every tick for types 8 to 10 and 22.
     * Type 23's scripted exits raise it to 6, and that value then stays until the next setup.
     */
    private int speed;
    /**
     * Upward push applied as timer = -jumpPower. Types 6 and 7 use 1 on every lunge tick. Type 21
     * starts each hop with 8 and lets the gravity in moveAndCollide bring timer back up by 1 per
     * tick. Most other types keep 0.
     */
    private int jumpPower;
    /**
     * Distance from startX at which updateFacing turns a walker around. update also drops a walker
     * to idle when x lands exactly on startX plus or minus half of this value.
     */
    private int patrolRange;
    /**
     * Ticks spent in state 0 while not attacking. At 40 (20 for types 8 to 10) the body switches
     * to state 1 and starts walking, and the count restarts from 0.
     */
    private int idleTimer;
    /**
     * Attack cooldown counter. It rises by 1 per tick and is clamped at delayMax, an attack can
     * begin only on a tick when it equals delayMax, and attack code sets it back to 0. Types 20,
     * 21 and 23 start with it full, so their first decision comes at once; the rest wait delayMax
     * ticks after setup.
     */
    private int delayCounter;
    /**
     * Cooldown length, set in setup as a multiple of GameCanvas.frameLimit. It is 2 * frameLimit
     * for most types, 3 or 4 times for several walkers and flyers, and just frameLimit for type
     * 25.
     */
    private int delayMax;
    /**
     * Scratch value for landing: how far the bottom edge has sunk past a tile boundary. It is
     * subtracted from y so the body rests exactly on that boundary.
     */
    private int snapRemainder;
    /**
     * Animation row now playing, and also the main mode switch. In this code 0 idles and 1 walks,
     * hops or teleports. 2 is played after a hit or while falling and returns to 0 once
     * updateFrame finishes the row. 3 and 4 are attack rows, 5 is the death row of startDeath, 6
     * is the charge row of types 21 and 25, and 7 to 10 are end-of-fight and scripted rows. Each
     * value used must have a row in animations for the current type, or drawing falls into the
     * catch in paintSprite.
     */
    private int state;
    /**
     * Ticks since death, counted by respawn. The body is restored on the tick this count equals 5
     * * GameCanvas.frameLimit.
     */
    private int respawnTimer;
    /**
     * Ticks on the ground since the last landing, held at 30 and used only by types 6, 7 and 21.
     * moveAndCollide zeroes it on every airborne tick. While it is below 30, a body that is not
     * busy, hurt or dead is forced back to state 0, and type 21 hops only when it reads 30.
     */
    private int reloadTimer;
    /**
     * Type 24's teleport clock. It climbs by one per tick to maxHitCount, the teleport in update
     * starts only when it is full, and the teleport's end sets it back to 0.
     */
    private int hitCounter;
    private int maxHitCount;
    /**
     * Spawn x. It is the centre of the patrol walk, and it is the x that respawn restores and that
     * the later types return to when they fall out of the bottom of the map.
     */
    private int startX;
    /**
     * Spawn y. For types 8 to 10 it is also the height that their hover in moveAndCollide swings
     * around, and the level that a dive climbs back to before the attack ends.
     */
    private int startY;
    /**
     * Vertical bob of type 22, kept in 0 to 15 and added to y only when drawing. Movement,
     * collision and targeting therefore all use the un-bobbed y.
     */
    private int bobOffset;
    /**
     * Bob direction: 0 counts bobOffset up and 1 counts it down. At 15 steps each way, one full
     * swing takes 30 ticks.
     */
    private int bobDirection;
    /**
     * Holds a y level for types 8 to 10: startY plus three tiles, set when a dive begins. The dive
     * stops descending once the bottom edge reaches this level plus half the player's height.
     */
    private int targetX;
    /**
     * Ticks of horizontal sweep in a type 8 to 10 dive. At 5 the flyer starts climbing, and the
     * count returns to 0 when the climb reaches startY.
     */
    private int attackCount;
    /**
     * Only the values 0 and 2 are used. 0 goes with a positive frame, toward larger x, and 2 with
     * a negative one. The value is also handed to drawFrame and spawnShot, and type 22 reads the
     * facing of actors[0] to choose which side of it to hover on.
     */
    public int facing;
    /**
     * Set while a main attack is running. While it is set, most types stop advancing frameIndex,
     * and the later types draw from attackFrame instead.
     */
    private boolean attacking;
    /**
     * Set by types 21 and 25 for their charge row 6. The skip checks, the drawing checks and the
     * damage handlers treat it the same way as attacking.
     */
    private boolean charging;
    /**
     * Second action flag. It marks the ranged row of types 21, 24 and 25, the dash of type 23, and
     * the descent of type 22 while it carries its drop. The damage handlers skip the hurt row
     * while this flag, attacking or charging is set.
     */
    private boolean fleeing;
    /**
     * Airborne flag for types 6, 7 and 21, kept by moveAndCollide. Type 21 makes no attack
     * decisions and no hops while it is set, and its cooldown does not count either.
     */
    private boolean falling;
    /**
     * Dive phase of types 8 to 10. It is true from the start of the attack until the flyer has
     * descended to targetX; the sweep and the climb then run with it false.
     */
    private boolean chasing;
    /**
     * Becomes true once hp is seen at 0, or when a body of types 0 to 12 reaches the bottom of the
     * map, and stays true until respawn clears it. Types 0 to 4 and 11 also recompute it from hp
     * on every tick.
     */
    public boolean dead;
    /**
     * Read only by paintSprite, and only for type 25, which is not drawn at all while this is
     * true.
     */
    public boolean hidden;
    /**
     * Selects every behaviour in this class. setup has cases for 0 to 12 and 20 to 25.
     */
    private byte type;
    /**
     * Current health. The damage handlers set it to exactly 0 on a lethal hit instead of letting
     * it go negative. The largest value used, 4000 for type 25, fits in a short.
     */
    private short hp;
    private short maxHp;
    /**
     * Base damage. Most hits deal damageBase + random.nextInt(4), that is damageBase to damageBase
     * + 3. Some later hits add 2, 5 or 10, and multi-hit rows use damageBase / 2 with integer
     * division.
     */
    private short damageBase;
    /**
     * One int array per state. Each entry is a sheet frame number shown for one tick, so repeats
     * set how long a picture stays: {0,0,0,0,1,1,1,1} shows frame 0 for four ticks, then frame 1
     * for four. Row lengths also set attack timing, because attacks end when attackFrame passes
     * the last index.
     */
    private int[][] animations;
    /**
     * Frame numbers for the death effect that type 20 draws in state 5, indexed by waveIndex. The
     * array is empty for every other type, which makes startDeath wrap waveIndex back to 0 on
     * every tick.
     */
    private int[] waveOffsets;
    private Random random;

    /**
     * Position in animations[state] for idle, walking, hurt, death and scripted rows. updateFrame
     * advances it and also wraps or holds it at the end of a row.
     */
    private int frameIndex;
    /**
     * Position in the current attack row, advanced one step per tick by the attack code itself.
     * Each attack ends when it passes the row's last index, and hits and shots fire when it equals
     * particular values, so changing a row's length moves or drops those events.
     */
    private int attackFrame;
    /**
     * Column used to draw type 21 in state 1, choosing one of the two entries of that row. It is 1
     * for a hop away from a player standing over the body, and 0 for a hop toward a distant
     * player.
     */
    private int subState;
    /**
     * Index into waveOffsets, advanced and wrapped once per tick by startDeath.
     */
    private int waveIndex;
    /**
     * Position of the death effect. startDeath places it at x and 30 above y, then moves it 2
     * sideways and 3 down per tick.
     */
    private int waveX;
    private int waveY;
    /**
     * Random choice shared by several types. It holds the shot count for types 5 and 20, the
     * teleport distance in tiles for type 24, the dash passes still to play for type 23, and
     * charge versus ranged attack for type 25, where 0 means no choice made yet.
     */
    private int variant;
    private int attackDamage;
    /**
     * Type 24's teleport direction, 1 or 2, drawn when the teleport starts.
     */
    private int jumpCount;
    /**
     * Experience granted by the last kill, also used for the label text.
     */
    private int reward;

    /**
     * Builds an inactive shell. setup must run before update or paintSprite, because both index
     * into animations by state.
     */
    public Enemy3()
    {
        // Empty arrays instead of null: an early paint then fails with
        // ArrayIndexOutOfBoundsException, which paintSprite catches, rather than with a
        // NullPointerException.
        animations = new int[0][];
        waveOffsets = new int[0];
        random = new Random();
        alive = true;
    }

    /**
     * Reinitialises this object as a new enemy of the given kind at (worldX, worldY), so one
     * object can serve several spawns in turn. The position, counters and animation cursors are
     * reset first, then the switch sets size, speed, cooldown, jump power, stats and rows. The
     * action flags attacking, charging, fleeing and falling, and the inherited frame and timer,
     * are left as they were. A kind with no case keeps the previous size, stats and rows, which
     * are empty after plain construction.
     */
    public final void setup(byte kind, int worldX, int worldY, int patrolDir, int range)
    {
        type = kind;
        x = worldX;
        y = worldY;
        facing = patrolDir;
        patrolRange = range;
        state = 0;
        frameIndex = 0;
        attackFrame = 0;
        subState = 0;
        waveIndex = 0;
        startX = worldX;
        startY = worldY;
        bobOffset = 0;
        bobDirection = 0;
        idleTimer = 0;
        delayCounter = 0;
        respawnTimer = 0;
        reloadTimer = 0;
        hitCounter = 0;
        // Every type gets 30 here, but only type 24 reads it, as the length of its teleport
        // cooldown.
        maxHitCount = 30;
        attackCount = 0;
        waveOffsets = new int[0];
        jumpPower = 0;
        switch (type)
        {
        case 0:
            // Width and height of the collision box. Every tile test in this class reads them to
            // find the foot row and the edge columns.
            setSize(24, 12);
            speed = 1;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            // For types 0 to 3 the rows are: idle (picture 0 for five ticks), walk (two pictures
            // of four ticks each), hurt (picture 2 for five ticks) and attack (picture 3 for five
            // ticks). The five attack entries make each attack last five ticks, and its single hit
            // lands at attackFrame 1.
            animations = (new int[][]{
                new int[5], new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2
                }, new int[]
                {
                    3, 3, 3, 3, 3
                }
            });
            break;

        case 1:
            setSize(24, 12);
            speed = 2;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            animations = (new int[][]{
                new int[5], new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2
                }, new int[]
                {
                    3, 3, 3, 3, 3
                }
            });
            break;

        case 2:
            setSize(24, 11);
            speed = 1;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            animations = (new int[][]{
                new int[5], new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2
                }, new int[]
                {
                    3, 3, 3, 3, 3
                }
            });
            break;

        case 3:
            setSize(24, 12);
            speed = 2;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            animations = (new int[][]{
                new int[5], new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2
                }, new int[]
                {
                    3, 3, 3, 3, 3
                }
            });
            break;

        case 4:
            setSize(44, 45);
            speed = 2;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            // Type 4's attack row has 24 entries, and its one hit lands at attackFrame 12.
            // paintSprite draws extra overlay pictures on the entries holding 11, 15, 16 and 18.
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 1, 1, 1, 2, 2,
                    2, 3, 3, 3
                }, new int[]
                {
                    4, 4, 4, 5, 5, 5, 6, 6,
                    6, 7, 7, 7, 8, 8, 8, 9,
                    9, 9
                }, new int[]
                {
                    10, 10, 10, 10, 10
                }, new int[]
                {
                    11, 11, 11, 12, 12, 12, 13, 13,
                    13, 14, 14, 14, 15, 15, 15, 16,
                    16, 16, 17, 17, 17, 18, 18, 18
                }
            });
            break;

        case 5:
            setSize(47, 43);
            speed = 1;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            // Type 5's attack row has 16 entries. Its shots leave at attackFrame 11, which is one
            // of the three entries holding picture 11, so they appear on the same ticks as that
            // picture's overlay.
            animations = (new int[][]{
                new int[3], new int[]
                {
                    1, 1, 1, 2, 2, 2, 3, 3,
                    3, 4, 4, 4, 5, 5, 5, 6,
                    6, 6
                }, new int[]
                {
                    7, 7, 7, 7, 7
                }, new int[]
                {
                    8, 8, 8, 9, 9, 9, 10, 10,
                    10, 11, 11, 11, 12, 13, 13, 13
                }
            });
            break;

        case 6:
            setSize(50, 18);
            speed = 3;
            delayMax = 4 * GameCanvas.frameLimit;
            // Types 6 and 7 use a fifth row as the lunge that follows the wind-up in row 3. Its
            // ten entries give eight moving ticks and hits at attackFrame 2, 5 and 9.
            jumpPower = 1;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1,
                    2, 2, 2, 2, 3, 3, 3, 3
                }, new int[]
                {
                    4, 4, 4, 4, 5, 5, 5, 5,
                    6, 6, 6, 6, 7, 7, 7, 7
                }, new int[]
                {
                    8, 8, 8, 8, 8
                }, new int[]
                {
                    9, 9, 9, 9, 9, 9, 9, 10,
                    10, 10, 10, 10, 10, 10
                }, new int[]
                {
                    11, 11, 11, 12, 12, 12, 11, 11,
                    12, 12
                }
            });
            break;

        case 7:
            setSize(50, 18);
            speed = 4;
            delayMax = 3 * GameCanvas.frameLimit;
            jumpPower = 1;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3
                }, new int[]
                {
                    4, 4, 5, 5, 6, 6, 7, 7
                }, new int[]
                {
                    8, 8, 8, 8, 8
                }, new int[]
                {
                    9, 9, 9, 9, 9, 9, 9, 10,
                    10, 10, 10, 10, 10, 10
                }, new int[]
                {
                    11, 11, 11, 12, 12, 12, 11, 11,
                    12, 12
                }
            });
            break;

        case 8:
            setSize(51, 40);
            speed = 5;
            delayMax = 4 * GameCanvas.frameLimit;
            jumpPower = 1;
            setStats();
            // Row 3's three entries are shown by attackFrame 0, 1 and 2. The dive code holds
            // attackFrame at 0 while descending, at 1 while sweeping and at 2 while climbing, so
            // each phase of the dive gets its own picture.
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    6, 6, 6, 6, 6, 6, 6, 6
                }, new int[]
                {
                    7, 8, 9
                }
            });
            break;

        case 9:
            setSize(51, 40);
            speed = 5;
            delayMax = 3 * GameCanvas.frameLimit;
            jumpPower = 1;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    6, 6, 6, 6, 6, 6, 6, 6
                }, new int[]
                {
                    7, 7, 7, 8, 8, 8, 9, 9,
                    9
                }
            });
            break;

        case 10:
            setSize(51, 40);
            speed = 5;
            delayMax = 3 * GameCanvas.frameLimit;
            jumpPower = 1;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    0, 0, 1, 1, 2, 2, 3, 3,
                    4, 4, 5, 5
                }, new int[]
                {
                    6, 6, 6, 6, 6, 6, 6, 6
                }, new int[]
                {
                    7, 7, 7, 8, 8, 8, 9, 9,
                    9
                }
            });
            break;

        case 11:
            setSize(54, 35);
            speed = 4;
            delayMax = 3 * GameCanvas.frameLimit;
            jumpPower = 3;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 0, 0, 1, 1, 1,
                    1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2, 3, 3, 3,
                    3, 3
                }, new int[]
                {
                    4, 4, 4, 4, 4, 4
                }, new int[]
                {
                    5, 5, 5, 5, 5, 6, 6, 6,
                    6, 7, 7, 7, 7, 7
                }
            });
            break;

        case 12:
            setSize(45, 47);
            speed = 4;
            delayMax = 3 * GameCanvas.frameLimit;
            jumpPower = 0;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 0, 0, 1, 1, 1,
                    1, 1
                }, new int[]
                {
                    2, 2, 2, 2, 2, 3, 3, 3,
                    3, 3
                }, new int[]
                {
                    4, 4, 4, 4, 4, 4
                }, new int[]
                {
                    5, 5, 5, 5, 5, 6, 6, 6,
                    6, 6, 7, 7, 7, 7, 7
                }
            });
            break;

        case 20:
            setSize(86, 67);
            waveIndex = 0;
            speed = 2;
            delayMax = 2 * GameCanvas.frameLimit;
            // Starting full lets this type make its first attack decision on its first tick,
            // instead of after delayMax ticks.
            delayCounter = delayMax;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 1, 1, 1, 2, 2,
                    2, 3, 3, 3, 4, 4, 4
                }, new int[]
                {
                    5, 5, 5, 6, 6, 6, 7, 7,
                    7, 8, 8, 8, 9, 9, 9
                }, new int[]
                {
                    10, 10, 10, 10
                }, new int[]
                {
                    11, 11, 11, 12, 12, 12, 13, 13,
                    13, 14, 14, 14, 15, 15, 15, 16,
                    16, 16, 17, 17, 17
                }, new int[]
                {
                    18, 18, 18, 19, 19, 19, 20, 20,
                    20, 21, 21, 21, 22, 22, 22, 23,
                    23, 23
                }, new int[]
                {
                    24, 24, 24, 24, 25, 25, 25, 25,
                    26, 26, 26, 26, 27, 27, 27, 27
                }
            });
            waveOffsets = (new int[]
            {
                0, 0, 1, 1, 2, 2, 3, 3
            });
            break;

        case 21:
            setSize(50, 50);
            waveIndex = 0;
            speed = 5;
            // Jump strength of each hop. A hop passes -8 to move, then gravity in moveAndCollide
            // raises timer by 1 per tick until the body lands.
            jumpPower = 8;
            delayMax = 2 * GameCanvas.frameLimit;
            delayCounter = delayMax;
            setStats();
            // Type 21 uses nine rows. 1 holds the two hop pictures chosen by subState, 3 is the
            // 21-entry melee, 4 the 15-entry ranged attack, 5 the death row, 6 the 21-entry
            // charge, 7 the pose after the player dies, and 8 a scripted row for bossMode.
            animations = (new int[][]{
                new int[]
                {
                    5, 5, 5, 6, 6, 6, 7, 7,
                    7, 8, 8, 8
                }, new int[]
                {
                    9, 10
                }, new int[]
                {
                    11, 11, 11, 11
                }, new int[]
                {
                    12, 12, 12, 13, 13, 13, 14, 14,
                    14, 15, 15, 15, 16, 16, 16, 17,
                    17, 17, 18, 18, 18
                }, new int[]
                {
                    26, 26, 26, 27, 27, 27, 28, 28,
                    28, 29, 29, 29, 30, 30, 30
                }, new int[]
                {
                    31, 31, 31, 31, 32, 32, 32, 32,
                    33, 33, 33, 33
                }, new int[]
                {
                    19, 19, 19, 20, 20, 20, 21, 21,
                    21, 22, 22, 22, 23, 23, 23, 24,
                    24, 24, 25, 25, 25
                }, new int[]
                {
                    0, 0, 0, 0, 0, 0, 0, 0,
                    1, 1, 1, 1
                }, new int[]
                {
                    0, 0, 0, 0, 1, 1, 1, 1,
                    2, 2, 2, 2, 3, 3, 3, 3,
                    4, 4, 4, 4
                }
            });
            break;

        case 22:
            setSize(26, 39);
            waveIndex = 0;
            speed = 3;
            delayMax = 4 * GameCanvas.frameLimit;
            setStats();
            // Single-entry rows fill the state numbers this type does not animate, so that rows 8
            // and 9, which update selects when actors[0] or the player dies, keep their indices.
            animations = (new int[][]{
                new int[1], new int[]
                {
                    1, 1, 1, 1, 2, 2, 2, 2,
                    3, 3, 3, 3
                }, new int[1], new int[1], new int[1], new int[1], new int[1], new int[]
                {
                    4, 4, 4, 4, 5, 5, 5, 5
                }, new int[]
                {
                    6, 6, 6, 6, 7, 7, 7, 7,
                    8, 8, 8, 8
                }, new int[]
                {
                    9, 9, 9, 9, 10, 10, 10, 10,
                    11, 11, 11, 11
                }
            });
            break;

        case 23:
            setSize(30, 24);
            waveIndex = 0;
            speed = 3;
            jumpPower = 0;
            delayMax = 2 * GameCanvas.frameLimit;
            delayCounter = delayMax;
            setStats();
            // Type 23's melee row 3 has 27 entries with hits at attackFrame 4, 7 and 19. Its dash
            // row 4 also has 27 entries and moves on attackFrame 9 to 21, and row 7 is the pose
            // shown after the player dies.
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 1, 1, 1, 2, 2,
                    2, 3, 3, 3
                }, new int[]
                {
                    4, 4, 4, 5, 5, 5, 6, 6,
                    6, 7, 7, 7, 8, 8, 8, 9,
                    9, 9, 10, 10, 10, 11, 11, 11
                }, new int[]
                {
                    12, 12, 12, 12
                }, new int[]
                {
                    13, 13, 13, 14, 14, 14, 15, 15,
                    15, 16, 16, 16, 17, 17, 17, 18,
                    18, 18, 19, 19, 19, 20, 20, 20,
                    21, 21, 21
                }, new int[]
                {
                    22, 22, 22, 23, 23, 23, 24, 24,
                    24, 25, 25, 25, 25, 25, 25, 25,
                    25, 25, 25, 25, 25, 26, 26, 26,
                    27, 27, 27
                }, new int[]
                {
                    28, 28, 28, 29, 29, 29, 30, 30,
                    30, 31, 31, 31, 32, 32, 32, 33,
                    33, 33, 34, 34, 34
                }, new int[0], new int[]
                {
                    35, 35, 35, 36, 36, 36
                }
            });
            break;

        case 24:
            setSize(60, 43);
            waveIndex = 0;
            // Speed 0 means type 24 never walks. Its x changes only through teleport jumps, hit
            // knockback and the pushes inside its own attacks.
            speed = 0;
            delayMax = 2 * GameCanvas.frameLimit;
            setStats();
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 1, 1, 1, 2, 2,
                    2, 3, 3, 3
                }, new int[]
                {
                    4, 4, 4, 4, 5, 6, 5, 6,
                    5, 6, 6, 6, 6, 6, 7, 7,
                    7
                }, new int[]
                {
                    8, 8, 8, 8, 8
                }, new int[]
                {
                    16, 16, 17, 17, 18, 18, 19, 19,
                    20, 20, 21, 21
                }, new int[]
                {
                    22, 22, 23, 23, 24, 24, 25, 25,
                    26, 26, 27, 27, 28, 28, 29, 29,
                    30, 30, 31, 31, 32, 32, 33, 33
                }, new int[]
                {
                    9, 9, 9, 10, 10, 10, 11, 11,
                    11, 12, 12, 12, 13, 13, 13, 14,
                    14, 14, 15, 15, 15
                }
            });
            break;

        case 25:
            setSize(80, 50);
            waveIndex = 0;
            speed = 4;
            // Type 25 has the shortest cooldown here, a single frameLimit.
            delayMax = GameCanvas.frameLimit;
            setStats();
            // Type 25's death row 5 has 15 entries, of which updateFrame loops the last five, and
            // its row 9 has 30 entries, of which it loops the last nine. Row 10 is the rising
            // exit, whose state number the default case of moveAndCollide leaves out of gravity.
            animations = (new int[][]{
                new int[]
                {
                    0, 0, 0, 1, 1, 1, 2, 2,
                    2, 3, 3, 3
                }, new int[]
                {
                    4, 5
                }, new int[]
                {
                    6, 6, 6, 6
                }, new int[]
                {
                    7, 7, 8, 8, 8, 9, 9, 9,
                    10, 10, 10, 11, 11, 12, 12
                }, new int[]
                {
                    28, 28, 29, 29, 30, 30, 31, 31,
                    32, 32, 33, 33, 34, 34, 35, 35,
                    36, 36, 37, 37, 38, 38, 39, 39,
                    40, 40, 41, 41, 42, 42, 43, 43,
                    42, 42, 43, 43, 42, 42, 43, 43,
                    44, 44, 45, 45
                }, new int[]
                {
                    46, 46, 46, 47, 47, 47, 48, 48,
                    48, 49, 49, 49, 50, 50, 50
                }, new int[]
                {
                    0, 0, 13, 13, 14, 14, 15, 15,
                    16, 16, 17, 17, 18, 18, 19, 19,
                    20, 20, 21, 21, 22, 22, 23, 23,
                    24, 24, 25, 25, 26, 26, 27, 27
                }, new int[]
                {
                    61, 61, 61, 62, 62, 62
                }, new int[]
                {
                    61, 61, 61, 62, 62, 62, 53, 53,
                    53, 52, 52, 52, 63, 63, 63
                }, new int[]
                {
                    51, 51, 51, 52, 52, 52, 53, 53,
                    53, 54, 54, 54, 55, 55, 55, 56,
                    56, 56, 57, 57, 57, 58, 58, 58,
                    59, 59, 59, 60, 60, 60
                }, new int[]
                {
                    64, 64, 64, 65, 65, 65
                }
            });
            break;
        }
        // A new spawn starts not dead and not hidden, with alive false until the body leaves the
        // map.
        alive = false;
        dead = false;
        chasing = false;
        hidden = false;
    }

    /**
     * Advances frameIndex by one and applies the end-of-row rule for the current state. State 2
     * plays once and then drops to idle; state 5 holds its last entry, or loops its last five for
     * type 25; state 9 loops the whole row, or its last nine for type 25. Every other row wraps to
     * 0.
     */
    private void updateFrame()
    {
        frameIndex++;
        if (state == 2)
        {
            if (frameIndex > animations[state].length - 1)
            {
                frameIndex = 0;
                // Zeroing frame on leaving the hurt row stops any sideways drift that was carried
                // into it.
                frame = 0;
                state = 0;
                return;
            }
        } else
        if (state == 5)
        {
            if (type != 25)
            {
                if (frameIndex > animations[state].length - 1)
                {
                    // The death row freezes on its final picture for every type except 25.
                    frameIndex = animations[state].length - 1;
                    return;
                }
            } else
            if (frameIndex > animations[state].length - 1)
            {
                // Example: type 25's death row has 15 entries, so reaching 15 sets frameIndex to
                // 10, and entries 10 to 14 repeat for as long as the state lasts.
                frameIndex = animations[state].length - 5;
                return;
            }
        } else
        if (state == 9)
        {
            if (type != 25)
            {
                if (frameIndex > animations[state].length - 1)
                {
                    frameIndex = 0;
                    return;
                }
            } else
            if (frameIndex > animations[state].length - 1)
            {
                // Example: type 25's row 9 has 30 entries, so reaching 30 sets frameIndex to 21,
                // and entries 21 to 29 repeat.
                frameIndex = animations[state].length - 9;
                return;
            }
        } else
        if (frameIndex > animations[state].length - 1)
        {
            frameIndex = 0;
            return;
        }
    }

    /**
     * Applies one tick of vertical motion and lands the body on tiles. Ground contact is tested at
     * the tile under the bottom centre. Walkers and most later types fall, with timer growing by 1
     * per tick; types 6, 7 and 21 also track whether they are airborne; types 8 to 10 hover around
     * startY instead. A landing sets timer to 0 and snaps y so the bottom edge sits on the tile
     * boundary.
     */
    private void moveAndCollide()
    {
        // Tile coordinates for this tick. The column under the body's centre and the row at its
        // bottom edge decide ground contact, and rows 5 above the bottom, with the front and back
        // columns, are used to test for walls.
        int bodyColBottom = (x + width / 2) / TileMap.tileSize;
        int bodyRowBottom = (y + height) / TileMap.tileSize;
        int footRow = (y + height - 5) / TileMap.tileSize;
        int frontCol = (x + width) / TileMap.tileSize;
        int backFootRow = (y + height - 5) / TileMap.tileSize;
        int backCol = x / TileMap.tileSize;
        switch (type)
        {
        case 6:
        case 7:
        case 21:
            // Types 6, 7 and 21 record whether they are airborne, so that the landing pause below
            // and type 21's decisions can see it.
            if (!falling)
            {
                // In the first 29 grounded ticks after a landing, a body that is not attacking,
                // charging, fleeing, hurt, dead or already idle is put back into state 0.
                reloadTimer++;
                if (reloadTimer >= 30)
                    reloadTimer = 30;
                else
                if (!attacking && !charging && !fleeing && state != 2 && !dead && state != 0)
                {
                    frameIndex = 0;
                    state = 0;
                }
            } else
            {
                reloadTimer = 0;
            }
            // The body falls when the tile under its bottom centre is open. The move happens
            // first, and contact is tested again at the new position.
            if (!TileMap.isBlocked(bodyRowBottom, bodyColBottom))
            {
                falling = true;
                // Gravity: timer rises by 1 per airborne tick and is passed as the vertical
                // argument. A fall from rest therefore passes 1, 2, 3 and so on, and a type 21 hop
                // begun at -8 passes -7, -6 up to 0, and then positive values.
                timer++;
                move(0, timer);
                if (TileMap.isBlocked((y + height) / TileMap.tileSize, (x + width / 2) / TileMap.tileSize))
                {
                    if (falling)
                    {
                        falling = false;
                        timer = 0;
                        frame = 0;
                    }
                    // Example: with 24-pixel tiles, a bottom edge at y + height = 100 leaves a
                    // remainder of 4. Subtracting 4 from y puts the bottom edge exactly on 96.
                    snapRemainder = (y + height) % TileMap.tileSize;
                    y -= snapRemainder;
                    return;
                }
            }
            break;

        case 8:
        case 9:
        case 10:
            // Types 8 to 10 hover. While the tile below is open, timer is nudged by 1 per tick
            // toward startY and capped at -3 and 3, so the flyer swings past its spawn height
            // instead of settling. Example: starting 7 below startY with timer 0, timer runs -1,
            // -2, -3, -3, which carries the flyer to 2 above startY before timer starts climbing
            // back.
            if (!TileMap.isBlocked(bodyRowBottom, bodyColBottom))
            {
                if (y > startY)
                {
                    timer--;
                    if (timer <= -3)
                        timer = -3;
                } else
                if (y < startY)
                {
                    timer++;
                    if (timer >= 3)
                        timer = 3;
                } else
                if (y == startY)
                    timer = 0;
                // While hovering, the flyer also steps sideways in its facing direction whenever
                // the tile ahead at foot level is open.
                if (facing == 0)
                {
                    if (!TileMap.isBlocked(footRow, frontCol))
                        frame = speed;
                } else
                if (!TileMap.isBlocked(backFootRow, backCol))
                    frame = -speed;
                move(0, timer);
                if (TileMap.isBlocked((y + height) / TileMap.tileSize, (x + width / 2) / TileMap.tileSize))
                {
                    timer = 0;
                    snapRemainder = (y + height) % TileMap.tileSize;
                    y -= snapRemainder;
                    return;
                }
            } else
            {
                // With a solid tile directly under it, the flyer is pushed upward, with timer
                // falling to at most -3, and no snap is applied.
                timer--;
                if (timer <= -3)
                    timer = -3;
                move(0, timer);
                return;
            }
            break;

        // Every other type, including the later ones, falls under gravity and shows the hurt row 2
        // while falling, unless it is in an action.
        default:
            // State 10 is type 25's rising exit, whose upward timer must not be pulled back by
            // gravity.
            if (state != 10 && !TileMap.isBlocked(bodyRowBottom, bodyColBottom))
            {
                timer++;
                if (!attacking && !charging && !fleeing && state != 2)
                {
                    frameIndex = 0;
                    state = 2;
                }
                move(0, timer);
                if (TileMap.isBlocked((y + height) / TileMap.tileSize, (x + width / 2) / TileMap.tileSize))
                {
                    timer = 0;
                    snapRemainder = (y + height) % TileMap.tileSize;
                    y -= snapRemainder;
                }
            }
            break;
        }
    }

    /**
     * Counts ticks while dead and, on the tick the count equals 5 * GameCanvas.frameLimit, puts
     * the body back at its spawn point with full hp and cleared death flags. The test is an exact
     * match, so the count has to advance one step at a time, as it does when this is called once
     * per tick. state and facing are not reset, so the body comes back in the row it died in,
     * which is row 2 for types 0 to 12, and updateFrame returns that row to idle.
     */
    public final void respawn()
    {
        if (dead)
        {
            respawnTimer++;
            if (respawnTimer == 5 * GameCanvas.frameLimit)
            {
                timer = 0;
                y = startY;
                x = startX;
                setStats();
                alive = false;
                dead = false;
                respawnTimer = 0;
            }
        }
    }

    /**
     * Rewrites speed from the current action. Flyers of types 8 to 10 move at 7 while attacking
     * and 5 otherwise; type 22 moves at 5 while carrying its drop and 3 otherwise. Other types
     * keep the speed that setup or a scripted exit gave them.
     */
    private void updateSpeed()
    {
        switch (type)
        {
        case 8:
            if (attacking)
                speed = 7;
            else
                speed = 5;
            break;

        case 9:
        case 10:
            if (attacking)
                speed = 7;
            else
                speed = 5;
            break;

        case 22:
            if (!fleeing)
                speed = 3;
            else
                speed = 5;
            break;
        }
    }

    /**
     * Sets hp and maxHp together to the type's full health, and sets damageBase. setup calls it on
     * spawning and respawn calls it to refill; a type with no case keeps its current values.
     */
    private void setStats()
    {
        switch (type)
        {
        case 0:
            hp = maxHp = 450;
            damageBase = 15;
            break;

        case 1:
            hp = maxHp = 430;
            damageBase = 20;
            break;

        case 2:
            hp = maxHp = 200;
            damageBase = 10;
            break;

        case 3:
            hp = maxHp = 250;
            damageBase = 8;
            break;

        case 4:
            hp = maxHp = 150;
            damageBase = 10;
            break;

        case 5:
            hp = maxHp = 130;
            damageBase = 12;
            break;

        case 6:
            hp = maxHp = 400;
            damageBase = 20;
            break;

        case 7:
            hp = maxHp = 550;
            damageBase = 25;
            break;

        case 8:
            hp = maxHp = 200;
            damageBase = 10;
            break;

        case 9:
            hp = maxHp = 300;
            damageBase = 20;
            break;

        case 10:
            hp = maxHp = 400;
            damageBase = 30;
            break;

        case 11:
            hp = maxHp = 600;
            damageBase = 30;
            break;

        case 12:
            hp = maxHp = 700;
            damageBase = 35;
            break;

        case 20:
            hp = maxHp = 500;
            damageBase = 15;
            break;

        case 21:
            hp = maxHp = 2000;
            damageBase = 30;
            break;

        case 22:
            hp = maxHp = 1;
            damageBase = 1;
            break;

        case 23:
            hp = maxHp = 1000;
            damageBase = 30;
            break;

        case 24:
            hp = maxHp = 2500;
            damageBase = 40;
            break;

        case 25:
            hp = maxHp = 4000;
            damageBase = 20;
            break;
        }
    }

    /**
     * Grants the player experience for a kill, only while the player's level is below 40, and
     * shows the amount as a label. Each case draws base + random.nextInt(n), so type 0 grants 300
     * to 329 and type 24 grants 1000 to 2999. Type 22, and any type without a case, grants
     * nothing; type 25's case grants 0 but still shows its label.
     */
    private void dropReward()
    {
        if (GameScreen.player.level < 40)
            switch (type)
            {
            case 0:
                reward = random.nextInt(30) + 300;
                GameScreen.player.experience += reward;
                // Label kind 21 appears at the player's horizontal centre but at the enemy's y.
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 1:
                reward = random.nextInt(30) + 320;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 2:
                reward = random.nextInt(50) + 100;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 3:
                reward = random.nextInt(50) + 110;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 4:
                reward = random.nextInt(10) + 50;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 5:
                reward = random.nextInt(10) + 70;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 6:
                reward = random.nextInt(50) + 150;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 7:
                reward = random.nextInt(50) + 350;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 8:
                reward = random.nextInt(50) + 200;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 9:
                reward = random.nextInt(100) + 500;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 10:
                reward = random.nextInt(200) + 1000;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 11:
                reward = random.nextInt(100) + 700;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 12:
                reward = random.nextInt(100) + 750;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 20:
                reward = random.nextInt(100) + 200;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 21:
                reward = random.nextInt(100) + 1500;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 23:
                reward = random.nextInt(100) + 600;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 24:
                reward = random.nextInt(2000) + 1000;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;

            case 25:
                reward = 0;
                GameScreen.player.experience += reward;
                GameScreen.spawnLabel((byte)21, GameScreen.player.x + GameScreen.player.width / 2, y, (new StringBuffer()).append(Strings.expLabel).append(reward).toString());
                break;
            }
    }

    /**
     * Walks a body in state 1 back and forth. While the tile ahead at foot level is open it sets
     * frame to step in its facing direction; at a wall or at the patrol limit it turns around and
     * drops to idle. Example: startX 200 and patrolRange 60 make it turn at x of 260 or more going
     * toward larger x, and at x of 140 or less going back. Each turn starts the idle count again.
     */
    private void updateFacing()
    {
        int frontFootRow = (y + height - 5) / TileMap.tileSize;
        int leftCol = x / TileMap.tileSize;
        int backFootRow = (y + height - 5) / TileMap.tileSize;
        int rightCol = (x + width) / TileMap.tileSize;
        // Only the walking row acts here; in any other state, frame keeps whatever the caller set.
        if (state != 1)
            return;
        if (facing == 0)
        {
            if (!TileMap.isBlocked(backFootRow, rightCol))
            {
                frame = speed;
                if (x >= startX + patrolRange)
                {
                    facing = 2;
                    frameIndex = 0;
                    state = 0;
                }
            } else
            if (TileMap.isBlocked(backFootRow, rightCol))
            {
                facing = 2;
                frameIndex = 0;
                state = 0;
            }
        } else
        if (facing == 2)
        {
            if (!TileMap.isBlocked(frontFootRow, leftCol))
            {
                frame = -speed;
                if (x <= startX - patrolRange)
                {
                    facing = 0;
                    frameIndex = 0;
                    state = 0;
                }
            } else
            if (TileMap.isBlocked(frontFootRow, leftCol))
            {
                facing = 0;
                frameIndex = 0;
                state = 0;
            }
        }
    }

    /**
     * Steers toward the span from targetX to targetX + targetWidth by setting facing and frame and
     * switching between the walk and idle rows; the caller applies the move. Type 22 follows in
     * two dimensions and stays behind actors[0]. Every other type walks until its body overlaps
     * the target span.
     */
    private void patrolPlatform(int targetX, int targetY, int targetWidth)
    {
        int frontFootRow = (y + height - 5) / TileMap.tileSize;
        int leftCol = x / TileMap.tileSize;
        int backFootRow = (y + height - 5) / TileMap.tileSize;
        int rightCol = (x + width) / TileMap.tileSize;
        switch (type)
        {
        case 22:
            // Type 22 shifts y by 1 per tick until its bottom edge is 30 below targetY.
            if (y + height - 30 > targetY)
                y--;
            else
            if (y + height - 30 < targetY)
                y++;
            // When actors[0] faces 0, type 22 takes the smaller-x side. It walks until x is
            // between targetX - 30 and targetX - 20 and then stops there facing 0; facing 2
            // mirrors this beyond targetX + targetWidth.
            if (GameScreen.actors[0].facing == 0)
            {
                if (x > targetX - 20)
                {
                    if (!TileMap.isBlocked(frontFootRow, leftCol))
                    {
                        if (state != 1)
                        {
                            frameIndex = 0;
                            state = 1;
                        }
                        facing = 2;
                        frame = -speed;
                    }
                } else
                if (x >= targetX - 30 && x <= targetX - 20)
                {
                    facing = 0;
                    frame = 0;
                } else
                if (!TileMap.isBlocked(backFootRow, rightCol))
                {
                    if (state != 1)
                    {
                        frameIndex = 0;
                        state = 1;
                    }
                    facing = 0;
                    frame = speed;
                }
            } else
            if (GameScreen.actors[0].facing == 2)
            {
                if (x < targetX + targetWidth + 20)
                {
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                    {
                        if (state != 1)
                        {
                            frameIndex = 0;
                            state = 1;
                        }
                        facing = 0;
                        frame = speed;
                    }
                } else
                if (x >= targetX + targetWidth + 20 && x <= targetX + targetWidth + 30)
                {
                    facing = 2;
                    frame = 0;
                } else
                if (!TileMap.isBlocked(frontFootRow, leftCol))
                {
                    if (state != 1)
                    {
                        frameIndex = 0;
                        state = 1;
                    }
                    facing = 2;
                    frame = -speed;
                }
            }
            break;

        default:
            // Acts only while the player is alive. Example: with targetX 100 and targetWidth 20, a
            // body 24 wide walks toward smaller x while x is 110 or more, walks toward larger x
            // while x is 86 or less, and stands idle for any x in between.
            if (!GameScreen.player.dead)
                if (x >= targetX + targetWidth - 10)
                {
                    if (!TileMap.isBlocked(frontFootRow, leftCol))
                    {
                        if (state != 1)
                        {
                            frameIndex = 0;
                            state = 1;
                        }
                        facing = 2;
                        frame = -speed;
                    }
                } else
                if (x + width - 10 <= targetX)
                {
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                    {
                        if (state != 1)
                        {
                            frameIndex = 0;
                            state = 1;
                        }
                        facing = 0;
                        frame = speed;
                    }
                } else
                {
                    frame = 0;
                    if (state != 0)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
            break;
        }
    }

    /**
     * Runs one tick for this enemy. Types 0 to 4 and 11 attack on contact; types 5, 6, 7 and 12
     * attack when the player is within four tiles; types 8 to 10 dive from the air within five
     * tiles. Types 20 to 25 leave their attack choice to updateAi and add scripted behaviour when
     * GameScreen.bossMode is set. Each group applies gravity, attacks or walks, clamps the body to
     * the map, and hands it to dieFall or startDeath once dead.
     */
    public final void update()
    {
        switch (type)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 11:
        {
            // This group recomputes dead from hp on every tick, so restoring hp alone brings the
            // body back.
            if (hp == 0)
                dead = true;
            else
                dead = false;
            // Once dead, this group's body only falls away through dieFall. updateFrame is not
            // called then, so the body keeps the first picture of row 2.
            if (!dead)
            {
                // Gravity runs before the attack logic, so the attack and wall tests below use the
                // post-fall position.
                moveAndCollide();
                if (!GameScreen.player.dead)
                {
                    int footRow = (y + height - 5) / TileMap.tileSize;
                    int leftCol = x / TileMap.tileSize;
                    int backFootRow = (y + height - 5) / TileMap.tileSize;
                    int rightCol = (x + width) / TileMap.tileSize;
                    // frame starts each tick at 0, and only updateFacing or the attack code sets
                    // it again, so the body stands still unless one of them does.
                    frame = 0;
                    // An attack starts only on contact and only with the cooldown full. While the
                    // player is dead, no attack starts at all.
                    if (collidesWith(GameScreen.player) && delayCounter == delayMax)
                        attacking = true;
                    delayCounter++;
                    if (delayCounter > delayMax)
                        delayCounter = delayMax;
                    if (attacking)
                    {
                        // When the player lies wholly inside the body's span, the body first jumps
                        // 10 backward, if the tile on that side is open, so that it does not
                        // strike from inside the player.
                        if (GameScreen.player.x >= x && GameScreen.player.x + GameScreen.player.width <= x + width)
                        {
                            if (state != 3)
                            {
                                if (facing == 0)
                                {
                                    if (!TileMap.isBlocked(footRow, leftCol))
                                        x -= 10;
                                } else
                                if (!TileMap.isBlocked(backFootRow, rightCol))
                                    x += 10;
                                state = 3;
                            }
                        } else
                        if (GameScreen.player.x >= x)
                        {
                            // Otherwise the body turns to face the player, nudging 2 backward if
                            // it has to turn, and enters the attack row.
                            if (facing != 0)
                            {
                                if (!TileMap.isBlocked(footRow, leftCol))
                                    x -= 2;
                                facing = 0;
                            }
                            if (state != 3)
                                state = 3;
                        } else
                        {
                            if (facing != 2)
                            {
                                if (!TileMap.isBlocked(backFootRow, rightCol))
                                    x += 2;
                                facing = 2;
                            }
                            if (state != 3)
                                state = 3;
                        }
                        // Example: for types 0 to 3, row 3 has five entries, so attackFrame runs 1
                        // to 4, wraps at 5 and ends the attack; the whole attack takes five ticks.
                        attackFrame++;
                        if (attackFrame > animations[3].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 0;
                            attacking = false;
                        }
                        // The damage tick depends on the type: attackFrame 12 for type 4, 4 and 7
                        // for type 11, and 1 for types 0 to 3. Ending the attack sets attackFrame
                        // to 0 before this check, so an attack never hits on its closing tick.
                        switch (type)
                        {
                        case 4:
                            if (attackFrame == 12)
                            {
                                attackDamage = random.nextInt(4) + damageBase;
                                GameScreen.player.takeHit(this, attackDamage);
                            }
                            break;

                        case 11:
                            if (attackFrame == 4 || attackFrame == 7)
                            {
                                attackDamage = random.nextInt(4) + damageBase;
                                GameScreen.player.takeHit(this, attackDamage);
                            }
                            break;

                        default:
                            if (attackFrame == 1)
                            {
                                attackDamage = random.nextInt(4) + damageBase;
                                GameScreen.player.takeHit(this, attackDamage);
                            }
                            break;
                        }
                        // Being zeroed on every attacking tick means the cooldown starts counting
                        // only after the attack has ended.
                        delayCounter = 0;
                    }
                } else
                if (attacking)
                {
                    // With the player dead, a running attack plays out to the end of its row
                    // without dealing any damage.
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                }
                if (!attacking)
                {
                    // Not attacking: advance the current row, then walk or turn through
                    // updateFacing.
                    updateFrame();
                    updateFacing();
                    if (state == 0)
                    {
                        frame = 0;
                        idleTimer++;
                        if (idleTimer >= 40)
                        {
                            idleTimer = 0;
                            state = 1;
                        }
                    }
                    // Reaching exactly half the patrol range drops the body to idle. The step for
                    // that tick still uses the frame set by updateFacing, so the body stops one
                    // step past the point; the idle branch zeroes frame on the next tick, and it
                    // waits 40 ticks before walking on. Only exact equality triggers this.
                    if (x == startX + patrolRange / 2 || x == startX - patrolRange / 2)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
                // This group keeps x between 24 and mapWidth - 48, turning the body around at
                // either edge.
                if (x < 24)
                {
                    x = 24;
                    facing = 0;
                }
                if (x >= TileMap.mapWidth - 48)
                {
                    x = TileMap.mapWidth - 48;
                    facing = 2;
                }
                if (y <= 24)
                    y = 24;
                // Reaching the bottom of the map counts as death, so dieFall takes over on the
                // next tick.
                if (y + height >= TileMap.mapHeight && !dead)
                    dead = true;
                if (x >= 24 && x <= TileMap.mapWidth - 48)
                    move(frame, 0);
            } else
            if (dead)
                dieFall();
            break;
        }

        case 5:
        case 6:
        case 7:
        case 12:
        {
            // Unlike the first group, this group only ever sets dead; respawn is what clears it.
            if (hp == 0)
                dead = true;
            if (!dead)
            {
                moveAndCollide();
                if (!GameScreen.player.dead)
                {
                    int footRow = (y + height - 5) / TileMap.tileSize;
                    int leftCol = x / TileMap.tileSize;
                    int backFootRow = (y + height - 5) / TileMap.tileSize;
                    int rightCol = (x + width) / TileMap.tileSize;
                    frame = 0;
                    // The trigger is horizontal distance only. Example: with x at 400 and 24-pixel
                    // tiles, any player x from 304 to 496 starts an attack once the cooldown is
                    // full.
                    if (delayCounter == delayMax && GameScreen.player.x >= x - 4 * TileMap.tileSize && GameScreen.player.x <= x + 4 * TileMap.tileSize)
                    {
                        attacking = true;
                        // variant is 1 or 2. For type 5 it sets how many shots leave; the other
                        // types in this group do not read it.
                        variant = random.nextInt(2) + 1;
                    }
                    delayCounter++;
                    if (delayCounter > delayMax)
                        delayCounter = delayMax;
                    if (attacking)
                    {
                        switch (type)
                        {
                        case 5:
                            // Farther than one tile, type 5 only faces the player and starts the
                            // shot row. Within one tile, it also jumps 30 away from the player
                            // first, if the tile on that side is open.
                            if (Math.abs(GameScreen.player.x - x) > TileMap.tileSize)
                            {
                                if (x < GameScreen.player.x)
                                {
                                    if (facing != 0)
                                        facing = 0;
                                    if (state != 3)
                                    {
                                        attackFrame = 0;
                                        state = 3;
                                    }
                                }
                                if (x > GameScreen.player.x)
                                {
                                    if (facing != 2)
                                        facing = 2;
                                    if (state != 3)
                                    {
                                        attackFrame = 0;
                                        state = 3;
                                    }
                                }
                            } else
                            if (Math.abs(GameScreen.player.x - x) <= TileMap.tileSize)
                            {
                                if (x <= GameScreen.player.x)
                                {
                                    if (facing != 0)
                                        facing = 0;
                                    if (state != 3)
                                    {
                                        if (!TileMap.isBlocked(footRow, leftCol))
                                            x -= 30;
                                        attackFrame = 0;
                                        state = 3;
                                    }
                                }
                                if (x > GameScreen.player.x)
                                {
                                    if (facing != 2)
                                        facing = 2;
                                    if (state != 3)
                                    {
                                        if (!TileMap.isBlocked(backFootRow, rightCol))
                                            x += 30;
                                        attackFrame = 0;
                                        state = 3;
                                    }
                                }
                            }
                            attackFrame++;
                            if (attackFrame > animations[state].length - 1)
                            {
                                attackFrame = 0;
                                frameIndex = 0;
                                state = 0;
                                attacking = false;
                            }
                            // The shots leave at attackFrame 11. break leaves only this inner
                            // switch, so the cooldown reset after the switch still runs.
                            if (state != 3 || attackFrame != 11)
                                break;
                            if (facing == 2)
                            {
                                if (variant == 1)
                                    GameScreen.spawnShot((byte)21, x - 10, y + 29, facing, 1);
                                else
                                if (variant == 2)
                                {
                                    // The second shot starts 15 toward larger x from the first
                                    // one, on either side of the body.
                                    GameScreen.spawnShot((byte)21, x - 10, y + 29, facing, 1);
                                    GameScreen.spawnShot((byte)21, (x - 10) + 15, y + 29, facing, 1);
                                }
                            } else
                            if (variant == 1)
                                GameScreen.spawnShot((byte)21, x + width + 10, y + 29, facing, 1);
                            else
                            if (variant == 2)
                            {
                                GameScreen.spawnShot((byte)21, x + width + 10, y + 29, facing, 1);
                                GameScreen.spawnShot((byte)21, x + width + 10 + 15, y + 29, facing, 1);
                            }
                            break;

                        // Types 6 and 7 attack in two phases: the wind-up in row 3, then the lunge
                        // in row 4. The facing is fixed once, toward the player, when the wind-up
                        // begins.
                        case 6:
                        case 7:
                            if (state != 3 && state != 4)
                            {
                                attackFrame = 0;
                                state = 3;
                                if (GameScreen.player.x <= x)
                                {
                                    if (facing != 2)
                                        facing = 2;
                                } else
                                if (facing != 0)
                                    facing = 0;
                            }
                            // The 14-entry wind-up plays to the end, then the same tick switches
                            // to row 4 with attackFrame 0, so no lunge movement or hit happens on
                            // that tick. The lunge's ten entries then end the attack and return to
                            // idle.
                            if (state == 3)
                            {
                                attackFrame++;
                                if (attackFrame > animations[state].length - 1)
                                {
                                    attackFrame = 0;
                                    frameIndex = 0;
                                    state = 4;
                                }
                            } else
                            if (state == 4)
                            {
                                attackFrame++;
                                if (attackFrame > animations[state].length - 1)
                                {
                                    attackFrame = 0;
                                    frameIndex = 0;
                                    state = 0;
                                    attacking = false;
                                }
                            }
                            if (state == 4)
                            {
                                // On lunge frames 1 to 8, the body steps 2 * speed sideways (6 for
                                // type 6, 8 for type 7) if the tile ahead is open, and is lifted
                                // by jumpPower either way.
                                if (attackFrame > 0 && attackFrame <= animations[state].length - 2)
                                    if (facing == 2)
                                    {
                                        if (!TileMap.isBlocked(footRow, leftCol))
                                            frame = -(2 * speed);
                                        timer = -jumpPower;
                                        move(0, timer);
                                    } else
                                    {
                                        if (!TileMap.isBlocked(backFootRow, rightCol))
                                            frame = 2 * speed;
                                        timer = -jumpPower;
                                        move(0, timer);
                                    }
                                // Hits land at attackFrame 2, 5 and 9, the last entry of the
                                // ten-entry row, so one lunge can strike three times.
                                if (attackFrame == 2 || attackFrame == 5 || attackFrame == animations[state].length - 1)
                                {
                                    attackDamage = random.nextInt(4) + damageBase;
                                    GameScreen.player.takeHit(this, attackDamage);
                                }
                            }
                            break;

                        case 12:
                            // Type 12 turns toward the player and plays its 15-entry row 3, with a
                            // single shot of kind 27 at attackFrame 6.
                            if (x < GameScreen.player.x)
                            {
                                if (facing != 0)
                                    facing = 0;
                                if (state != 3)
                                {
                                    attackFrame = 0;
                                    state = 3;
                                }
                            }
                            if (x > GameScreen.player.x)
                            {
                                if (facing != 2)
                                    facing = 2;
                                if (state != 3)
                                {
                                    attackFrame = 0;
                                    state = 3;
                                }
                            }
                            attackFrame++;
                            if (attackFrame > animations[state].length - 1)
                            {
                                attackFrame = 0;
                                frameIndex = 0;
                                state = 0;
                                attacking = false;
                            }
                            // The shot starts 17 into the body when facing 2 and 30 into it when
                            // facing 0.
                            if (state == 3 && attackFrame == 6)
                                if (facing == 2)
                                    GameScreen.spawnShot((byte)27, x + 17, y + 30, facing, 1);
                                else
                                    GameScreen.spawnShot((byte)27, x + 30, y + 30, facing, 1);
                            break;
                        }
                        delayCounter = 0;
                    }
                } else
                if (attacking)
                {
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                }
                if (!attacking)
                {
                    updateFrame();
                    updateFacing();
                    if (state == 0)
                    {
                        frame = 0;
                        idleTimer++;
                        if (idleTimer >= 40)
                        {
                            idleTimer = 0;
                            frameIndex = 0;
                            state = 1;
                        }
                    }
                    if (x == startX + patrolRange / 2 || x == startX - patrolRange / 2)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
                // This group keeps x between 48 and mapWidth - 72, and turns around only at the
                // left edge.
                if (x < 48)
                {
                    x = 48;
                    facing = 0;
                }
                if (x >= TileMap.mapWidth - 72)
                    x = TileMap.mapWidth - 72;
                if (y <= 24)
                    y = 24;
                if (y + height >= TileMap.mapHeight && !dead)
                    dead = true;
                if (x >= 24 && x <= TileMap.mapWidth - 48)
                    move(frame, 0);
            } else
            if (dead)
                dieFall();
            break;
        }

        case 8:
        case 9:
        case 10:
        {
            // As in the previous group, dead is only ever set here.
            if (hp == 0)
                dead = true;
            if (!dead)
            {
                // Speed is refreshed first, so this tick's sweep moves at 7 while attacking.
                updateSpeed();
                int centerCol = (x + width / 2) / TileMap.tileSize;
                int bodyRowBottom = (y + height) / TileMap.tileSize;
                int footRow = (y + height - 5) / TileMap.tileSize;
                int frontCol = (x + width) / TileMap.tileSize;
                int backFootRow = (y + height - 5) / TileMap.tileSize;
                int backCol = x / TileMap.tileSize;
                if (!GameScreen.player.dead)
                {
                    frame = 0;
                    // Triggers when the player is within five tiles horizontally, and starts with
                    // the dive phase. The dive depth is fixed from startY, not from the player's
                    // current y.
                    if (delayCounter == delayMax && GameScreen.player.x >= x - 5 * TileMap.tileSize && GameScreen.player.x <= x + 5 * TileMap.tileSize)
                    {
                        attacking = true;
                        chasing = true;
                        targetX = startY + 3 * TileMap.tileSize;
                    }
                    delayCounter++;
                    if (delayCounter > delayMax)
                        delayCounter = delayMax;
                    if (attacking)
                    {
                        switch (type)
                        {
                        case 8:
                        case 9:
                        case 10:
                            // Facing is fixed toward the player when the attack begins and does
                            // not change for the rest of the dive.
                            if (state != 3)
                            {
                                attackFrame = 0;
                                state = 3;
                                if (GameScreen.player.x <= x)
                                {
                                    if (facing != 2)
                                        facing = 2;
                                } else
                                if (facing != 0)
                                    facing = 0;
                            }
                            if (chasing)
                            {
                                // Descend until the bottom edge reaches targetX plus half the
                                // player's height.
                                if (y + height < targetX + GameScreen.player.height / 2)
                                {
                                    // Holding attackFrame at 0 keeps the dive picture on screen
                                    // and keeps the damage check below active on every descending
                                    // tick.
                                    attackFrame = 0;
                                    if (!TileMap.isBlocked(bodyRowBottom, centerCol))
                                    {
                                        // Descent speeds up by 2 per tick while the tile below is
                                        // open. On touching ground the flyer snaps and restarts
                                        // from timer 0; with ground directly below it is pushed up
                                        // with timer -5.
                                        timer += 2;
                                        move(0, timer);
                                        if (TileMap.isBlocked((y + height) / TileMap.tileSize, (x + width / 2) / TileMap.tileSize))
                                        {
                                            timer = 0;
                                            snapRemainder = (y + height) % TileMap.tileSize;
                                            y -= snapRemainder;
                                        }
                                    } else
                                    {
                                        timer = -5;
                                        move(0, timer);
                                    }
                                    if (facing == 0)
                                    {
                                        if (!TileMap.isBlocked(footRow, frontCol))
                                            frame = speed;
                                    } else
                                    if (facing == 2 && !TileMap.isBlocked(backFootRow, backCol))
                                        frame = -speed;
                                } else
                                if (y + height >= targetX + GameScreen.player.height / 2)
                                    chasing = false;
                            } else
                            if (!chasing)
                            {
                                // Sweep: attackFrame 1 selects the sweep picture while the flyer
                                // moves 2 * speed sideways, that is 14 with the attack speed of 7.
                                attackCount++;
                                attackFrame = 1;
                                if (facing == 0)
                                {
                                    if (!TileMap.isBlocked(footRow, frontCol))
                                        frame = 2 * speed;
                                } else
                                if (facing == 2 && !TileMap.isBlocked(backFootRow, backCol))
                                    frame = -(2 * speed);
                                // From the fifth sweep tick the flyer climbs, with timer falling
                                // to at most -5. attackFrame 2 switches to the climb picture and
                                // stops the damage calls.
                                if (attackCount >= 5)
                                {
                                    attackFrame = 2;
                                    attackCount = 5;
                                    if (!TileMap.isBlocked(bodyRowBottom, centerCol))
                                    {
                                        timer--;
                                        if (timer <= -5)
                                            timer = -5;
                                        move(0, timer);
                                        if (TileMap.isBlocked((y + height) / TileMap.tileSize, (x + width / 2) / TileMap.tileSize))
                                        {
                                            timer = 0;
                                            snapRemainder = (y + height) % TileMap.tileSize;
                                            y -= snapRemainder;
                                        }
                                    } else
                                    {
                                        timer = -5;
                                        move(0, timer);
                                    }
                                    // This second move applies timer again on the same tick, so
                                    // each climbing tick moves twice the timer value.
                                    move(0, timer);
                                    // The attack ends once the flyer is back at or above startY.
                                    if (y <= startY)
                                    {
                                        attackCount = 0;
                                        frameIndex = 0;
                                        state = 0;
                                        attacking = false;
                                    }
                                }
                            }
                            // takeHit is called on every tick while attackFrame is 0 or 1, that is
                            // through the whole descent and the sweep.
                            if (attackFrame == 0 || attackFrame == 1)
                            {
                                attackDamage = random.nextInt(2) + damageBase;
                                GameScreen.player.takeHit(this, attackDamage);
                            }
                            break;
                        }
                        delayCounter = 0;
                    }
                } else
                if (attacking)
                {
                    // With the player dead, a dive is dropped at once and the flyer returns to
                    // idle.
                    frameIndex = 0;
                    state = 0;
                    attacking = false;
                }
                if (!attacking)
                {
                    updateFrame();
                    updateFacing();
                    // Hover physics run only outside an attack; during a dive, the dive code does
                    // all the vertical movement itself.
                    moveAndCollide();
                    if (state == 0)
                    {
                        frame = 0;
                        idleTimer++;
                        // Flyers idle only 20 ticks before patrolling again, half the walkers'
                        // wait.
                        if (idleTimer >= 20)
                        {
                            idleTimer = 0;
                            frameIndex = 0;
                            state = 1;
                        }
                    }
                }
                if (x < 48)
                {
                    x = 48;
                    facing = 0;
                }
                if (x >= TileMap.mapWidth - 72)
                    x = TileMap.mapWidth - 72;
                if (y <= 24)
                    y = 24;
                if (y + height >= TileMap.mapHeight && !dead)
                    dead = true;
                if (x >= 24 && x <= TileMap.mapWidth - 48)
                    move(frame, 0);
            } else
            if (dead)
                dieFall();
            break;
        }

        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
            // Types 20 to 25 each have their own branch below, most of them split by
            // GameScreen.bossMode into combat and scripted scenes.
            switch (type)
            {
            default:
                break;

            case 20:
                if (!GameScreen.bossMode)
                {
                    // Runs every tick while hp is 0, so clearStage is called repeatedly; it
                    // only sets flags, so the result does not change.
                    if (hp == 0)
                    {
                        dead = true;
                        clearStage();
                    }
                    if (!dead)
                    {
                        if (!GameScreen.player.dead)
                        {
                            // updateAi sets attacking. While it is set, this branch neither walks
                            // nor advances frameIndex, because the attack row is drawn from
                            // attackFrame.
                            updateAi(GameScreen.player);
                            if (!attacking)
                            {
                                updateFrame();
                                // Walks toward the player's span. targetY is 0 here, and the
                                // default path of patrolPlatform ignores it.
                                patrolPlatform(GameScreen.player.x, 0, GameScreen.player.width);
                            }
                        } else
                        {
                            // After the player dies, the body settles into idle with all motion
                            // cleared.
                            updateFrame();
                            if (state != 0)
                            {
                                frameIndex = 0;
                                frame = 0;
                                timer = 0;
                                state = 0;
                            }
                        }
                        moveAndCollide();
                        if (x < 24)
                            x = 24;
                        if (x >= TileMap.mapWidth - 24 - width)
                            x = TileMap.mapWidth - 24 - width;
                        if (y <= 24)
                            y = 24;
                        // Falling out of the bottom of the map puts this type back at its spawn
                        // point instead of killing it.
                        if (y + height >= TileMap.mapHeight)
                        {
                            y = startY;
                            x = startX;
                        }
                        if (x >= 24 && x <= TileMap.mapWidth - 48)
                            move(frame, 0);
                    } else
                    {
                        // startDeath runs on every tick after death, playing row 5 and moving the
                        // death effect.
                        startDeath();
                    }
                } else
                {
                    // In bossMode the boss walks in from the right until x is no more than
                    // screenWidth - width + 20, then idles and sets npc.active.
                    moveAndCollide();
                    updateFrame();
                    if (x > GameScreen.screenWidth - width + 20)
                    {
                        patrolPlatform(GameScreen.player.x, GameScreen.player.y, GameScreen.player.width);
                        move(frame, 0);
                    } else
                    if (state != 0)
                    {
                        frameIndex = 0;
                        state = 0;
                        // The state != 0 guard means npc.active is set only on the tick the
                        // walk-in ends.
                        GameScreen.npc.active = true;
                    }
                }
                break;

            case 21:
                if (!GameScreen.bossMode)
                {
                    if (hp == 0)
                    {
                        dead = true;
                        // Marking actors[0] dead tells type 22, which follows actors[0], to show
                        // its row 8 and stop attacking.
                        GameScreen.actors[0].dead = true;
                        clearStage();
                    }
                    if (!dead)
                    {
                        // While type 21 is alive it keeps actors[0] alive and, further down, at
                        // its own position.
                        GameScreen.actors[0].dead = false;
                        updateAi(GameScreen.player);
                        // With no action running, type 21 animates and, if the player is alive,
                        // places itself by hopping.
                        if (!attacking && !charging && !fleeing)
                        {
                            updateFrame();
                            if (!GameScreen.player.dead)
                            {
                                int playerX = GameScreen.player.x;
                                int playerWidth = GameScreen.player.width;
                                int footRow = (y + height - 5) / TileMap.tileSize;
                                int leftCol = x / TileMap.tileSize;
                                int backFootRow = (y + height - 5) / TileMap.tileSize;
                                int rightCol = (x + width) / TileMap.tileSize;
                                // jump toward the player once landed and reloaded
                                if (!falling && reloadTimer == 30)
                                {
                                    // With the player's x over the left half of the body, it hops
                                    // toward larger x while still facing the player (facing 2).
                                    // Over the right half, the next branch mirrors this, so the
                                    // body backs away from a player who stands on it.
                                    if (playerX >= x && playerX <= x + width / 2)
                                    {
                                        if (state != 1)
                                        {
                                            subState = 1;
                                            state = 1;
                                        }
                                        if (facing != 2)
                                            facing = 2;
                                        if (!TileMap.isBlocked(footRow, leftCol))
                                            frame = speed;
                                        // A hop is only a start value of -8 for timer plus a
                                        // sideways frame. frame keeps its value through the whole
                                        // flight, because only the landing in moveAndCollide
                                        // zeroes it.
                                        timer = -jumpPower;
                                        move(0, timer);
                                    } else
                                    if (playerX > x + width / 2 && playerX + playerWidth / 2 <= x + width)
                                    {
                                        if (state != 1)
                                        {
                                            subState = 1;
                                            state = 1;
                                        }
                                        if (facing != 0)
                                            facing = 0;
                                        if (!TileMap.isBlocked(backFootRow, rightCol))
                                            frame = -speed;
                                        timer = -jumpPower;
                                        move(0, timer);
                                    } else
                                    if (playerX + playerWidth <= x - 2 * TileMap.tileSize)
                                    {
                                        // At two tiles or more from the player, it hops toward
                                        // them instead, showing subState 0.
                                        if (state != 1)
                                        {
                                            subState = 0;
                                            state = 1;
                                        }
                                        if (facing != 2)
                                            facing = 2;
                                        if (!TileMap.isBlocked(footRow, leftCol))
                                            frame = -speed;
                                        timer = -jumpPower;
                                        move(0, timer);
                                    } else
                                    if (playerX >= x + width + 2 * TileMap.tileSize)
                                    {
                                        if (state != 1)
                                        {
                                            subState = 0;
                                            state = 1;
                                        }
                                        if (facing != 0)
                                            facing = 0;
                                        if (!TileMap.isBlocked(backFootRow, rightCol))
                                            frame = speed;
                                        timer = -jumpPower;
                                        move(0, timer);
                                    }
                                } else
                                if (playerX <= x)
                                {
                                    // While airborne, or before the 30-tick landing pause has run
                                    // out, the body only turns to face the player.
                                    if (facing != 2)
                                        facing = 2;
                                } else
                                if (playerX >= x + width / 2 && facing != 0)
                                    facing = 0;
                            }
                        }
                        // Gravity and hop flight run after the hop has been chosen, so the start
                        // value of -8 and the first gravity step both apply on the same tick.
                        moveAndCollide();
                        if (x < 24)
                            x = 24;
                        if (x >= TileMap.mapWidth - 24 - width)
                            x = TileMap.mapWidth - 24 - width;
                        if (y <= 24)
                            y = 24;
                        if (y + height >= TileMap.mapHeight)
                        {
                            y = startY;
                            x = startX;
                        }
                        if (x >= 24 && x <= TileMap.mapWidth - 48)
                            move(frame, 0);
                        // Copies the final position to actors[0] each tick; type 22 follows
                        // actors[0] through patrolPlatform.
                        GameScreen.actors[0].x = x;
                        GameScreen.actors[0].y = y;
                    } else
                    {
                        startDeath();
                    }
                } else
                {
                    moveAndCollide();
                    updateFrame();
                    // In bossMode, state 7 plays until npc.line reaches the last index of
                    // Strings.dialogues[npc.mode], then state 8 plays once. The >=
                    // length - 1 test fires on the tick frameIndex reaches the last entry, before
                    // updateFrame could wrap it.
                    if (GameScreen.npc.line < Strings.dialogues[GameScreen.npc.mode].length - 1)
                    {
                        if (state != 7)
                        {
                            frameIndex = 0;
                            state = 7;
                        }
                    } else
                    {
                        if (state != 8)
                        {
                            frameIndex = 0;
                            state = 8;
                        }
                        if (frameIndex >= animations[state].length - 1 && state != 0)
                        {
                            frameIndex = 0;
                            state = 0;
                            GameScreen.npc.visible = false;
                            GameScreen.resetFlags();
                        }
                    }
                }
                break;

            case 22:
                // Example: bobOffset climbs 1 per tick from 0 to 15, then falls back to 0, so the
                // drawing drifts 15 down and up over 30 ticks.
                if (bobDirection == 0)
                {
                    bobOffset++;
                    if (bobOffset >= 15)
                        bobDirection = 1;
                } else
                if (bobDirection == 1)
                {
                    bobOffset--;
                    if (bobOffset <= 0)
                        bobDirection = 0;
                }
                if (!GameScreen.bossMode)
                {
                    // When actors[0] is marked dead, this type switches to row 8 and stays there.
                    if (GameScreen.actors[0].dead && state != 8)
                    {
                        frameIndex = 0;
                        state = 8;
                    }
                    // When the player dies, this type freezes in place and loops row 9.
                    if (GameScreen.player.dead)
                    {
                        frame = 0;
                        timer = 0;
                        if (state != 9)
                        {
                            frameIndex = 0;
                            state = 9;
                        }
                    }
                    // updateAi also calls updateFrame for this type while both the player and
                    // actors[0] are alive, so frameIndex then advances two entries per tick.
                    updateFrame();
                    updateSpeed();
                    updateAi(GameScreen.player);
                    // Outside its attack, this type follows actors[0] as if actors[0] were 50
                    // wide.
                    if (!attacking && !GameScreen.player.dead)
                        patrolPlatform(GameScreen.actors[0].x, GameScreen.actors[0].y, 50);
                    if (x < 24)
                        x = 24;
                    if (x >= TileMap.mapWidth - 24 - width)
                        x = TileMap.mapWidth - 24 - width;
                    if (y <= 24)
                        y = 24;
                    if (y + height >= TileMap.mapHeight)
                    {
                        y = startY;
                        x = startX;
                    }
                    if (x >= 24 && x <= TileMap.mapWidth - 48)
                        move(frame, 0);
                } else
                {
                    updateFrame();
                    moveAndCollide();
                }
                break;

            case 23:
                if (!GameScreen.bossMode)
                {
                    // Level 26 runs type 23 as a scripted walker that cannot be fought; every
                    // other level fights it in the same way as type 20.
                    if (GameScreen.levelId != 26)
                    {
                        if (hp == 0)
                        {
                            dead = true;
                            clearStage();
                        }
                        if (!dead)
                        {
                            updateAi(GameScreen.player);
                            if (!attacking && !fleeing)
                            {
                                updateFrame();
                                patrolPlatform(GameScreen.player.x, 0, GameScreen.player.width);
                            }
                            moveAndCollide();
                            if (x < 24)
                                x = 24;
                            if (x >= TileMap.mapWidth - 24 - width)
                                x = TileMap.mapWidth - 24 - width;
                            if (y <= 24)
                                y = 24;
                            if (y + height >= TileMap.mapHeight)
                            {
                                y = startY;
                                x = startX;
                            }
                            if (x >= 24 && x <= TileMap.mapWidth - 48)
                                move(frame, 0);
                        } else
                        {
                            startDeath();
                        }
                    } else
                    {
                        updateFrame();
                        // Outside bossMode on level 26, the body walks toward x 0 at speed 6 and
                        // sets alive once x is below 24.
                        speed = 6;
                        patrolPlatform(0, y, 10);
                        move(frame, 0);
                        if (x < 24)
                            alive = true;
                    }
                } else
                if (GameScreen.levelId != 26)
                {
                    updateFrame();
                    moveAndCollide();
                } else
                {
                    updateFrame();
                    moveAndCollide();
                    // Scripted in bossMode on level 26: state 5 while npc.line < 2, then a
                    // walk to 9 tiles from the left, then from npc.line 10 a walk off the left
                    // edge.
                    if (GameScreen.npc.line < 2)
                    {
                        if (state != 5)
                        {
                            frameIndex = 0;
                            state = 5;
                        }
                    } else
                    if (GameScreen.npc.line < 10)
                    {
                        speed = 6;
                        facing = 0;
                        // Walk toward a point nine tiles in. facing is set to 0 first, but
                        // patrolPlatform can overwrite it on the same tick.
                        patrolPlatform(9 * TileMap.tileSize, y, 10);
                        move(frame, 0);
                    } else
                    {
                        speed = 6;
                        updateFrame();
                        // Target span of width 1 at x 0: the body keeps walking toward smaller x
                        // until it reaches the edge.
                        patrolPlatform(0, y, 1);
                        move(frame, 0);
                        if (x < 24)
                            alive = true;
                    }
                }
                break;

            case 24:
                if (!GameScreen.bossMode)
                {
                    if (hp == 0)
                    {
                        dead = true;
                        // Type 24 flags actors[0] when it dies but does not call clearStage.
                        GameScreen.actors[0].dead = true;
                    }
                    if (!dead)
                    {
                        // The teleport clock fills one step per tick while alive, held at
                        // maxHitCount.
                        if (hitCounter >= maxHitCount)
                            hitCounter = maxHitCount;
                        else
                            hitCounter++;
                        GameScreen.actors[0].dead = false;
                        updateAi(GameScreen.player);
                        if (!attacking && !fleeing)
                        {
                            updateFrame();
                            // Facing follows the player relative to the body's centre on every
                            // idle tick.
                            if (x + width / 2 <= GameScreen.player.x)
                                facing = 0;
                            else
                                facing = 2;
                            // A teleport starts only when the clock is full and the player is
                            // alive. onHitByPlayer ignores hits while state is 1, so this type
                            // cannot be damaged mid-teleport.
                            if (!GameScreen.player.dead && hitCounter == maxHitCount)
                            {
                                if (state != 1)
                                {
                                    frameIndex = 0;
                                    state = 1;
                                    // variant sets the jump length to 1 to 4 tiles; jumpCount
                                    // picks the direction where both directions are allowed.
                                    variant = random.nextInt(4) + 1;
                                    jumpCount = random.nextInt(2) + 1;
                                }
                                if (frameIndex == 10)
                                {
                                    // The jump happens once, on frameIndex 10. Within five tiles
                                    // of the left end it always goes toward larger x; within five
                                    // tiles of the right end it always goes back; anywhere else
                                    // jumpCount 1 goes toward smaller x and 2 toward larger x.
                                    // Example: at x = 3 tiles with variant 4, it lands at 7 tiles.
                                    if (x > TileMap.tileSize * 5)
                                    {
                                        if (x >= TileMap.mapWidth - TileMap.tileSize * 5)
                                            x -= variant * TileMap.tileSize;
                                        else
                                        if (jumpCount == 1)
                                            x -= variant * TileMap.tileSize;
                                        else
                                            x += variant * TileMap.tileSize;
                                    } else
                                    {
                                        x += variant * TileMap.tileSize;
                                    }
                                }
                                // The teleport ends when frameIndex reaches 16, one step before
                                // updateFrame would wrap the 17-entry row, so each teleport passes
                                // frameIndex 10 exactly once.
                                if (frameIndex > animations[state].length - 2)
                                {
                                    frameIndex = 0;
                                    state = 0;
                                    hitCounter = 0;
                                }
                            }
                        }
                        moveAndCollide();
                        if (x < 24)
                            x = 24;
                        if (x >= TileMap.mapWidth - 24 - width)
                            x = TileMap.mapWidth - 24 - width;
                        if (y <= 24)
                            y = 24;
                        if (y + height >= TileMap.mapHeight)
                        {
                            y = startY;
                            x = startX;
                        }
                        if (x >= 24 && x <= TileMap.mapWidth - 48)
                            move(frame, 0);
                    } else
                    {
                        startDeath();
                    }
                } else
                {
                    updateFrame();
                    moveAndCollide();
                    // In bossMode, player.specialActive makes this type play its teleport row
                    // once, jump three tiles toward larger x at frameIndex 10, and then clear the
                    // flag.
                    if (GameScreen.player.specialActive)
                    {
                        if (state != 1)
                        {
                            frameIndex = 0;
                            state = 1;
                            facing = 2;
                        }
                        if (state == 1)
                        {
                            if (frameIndex == 10)
                                x += 3 * TileMap.tileSize;
                            if (frameIndex > animations[state].length - 2)
                            {
                                frameIndex = 0;
                                state = 0;
                                GameScreen.player.specialActive = false;
                            }
                        }
                    } else
                    if (GameScreen.player.x > 7 * TileMap.tileSize && GameScreen.player.x < 10 * TileMap.tileSize)
                    {
                        // While the player is between seven and ten tiles from the left, it plays
                        // row 4 and holds attackFrame at the last entry.
                        if (state != 4)
                        {
                            attackFrame = 0;
                            state = 4;
                        }
                        if (state == 4)
                        {
                            attackFrame++;
                            if (attackFrame >= animations[state].length - 1)
                                attackFrame = animations[state].length - 1;
                        }
                    } else
                    if (frameIndex > animations[state].length - 2)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
                break;

            case 25:
                if (!GameScreen.bossMode)
                {
                    if (GameScreen.levelId != 26)
                    {
                        if (hp == 0)
                        {
                            dead = true;
                            GameScreen.actors[0].dead = true;
                            clearStage();
                        }
                        if (!dead)
                        {
                            GameScreen.actors[0].dead = false;
                            updateAi(GameScreen.player);
                            // Type 25 never walks on its own; it only turns to face the player, by
                            // the body's centre, and its moves come from the attack code in
                            // updateAi.
                            if (!attacking && !charging && !fleeing)
                            {
                                if (x + width / 2 <= GameScreen.player.x)
                                    facing = 0;
                                else
                                    facing = 2;
                                updateFrame();
                            }
                            moveAndCollide();
                            if (x < 24)
                                x = 24;
                            if (x >= TileMap.mapWidth - 24 - width)
                                x = TileMap.mapWidth - 24 - width;
                            if (y <= 24)
                                y = 24;
                            if (y + height >= TileMap.mapHeight)
                            {
                                y = startY;
                                x = startX;
                            }
                            if (x >= 24 && x <= TileMap.mapWidth - 48)
                                move(frame, 0);
                        } else
                        {
                            startDeath();
                        }
                    } else
                    {
                        updateFrame();
                        // On level 26 outside bossMode it plays its rising row 10, and it sets
                        // alive once y is 24 or less.
                        if (state != 10)
                        {
                            frameIndex = 0;
                            state = 10;
                        }
                        // The vertical argument falls by 1 each tick, -1, -2, -3 and onward, so
                        // the rise speeds up until the top is reached.
                        timer--;
                        if (y <= 24)
                            alive = true;
                        move(0, timer);
                    }
                } else
                {
                    // In bossMode, level 26 plays row 7 while npc.line is below 8 and then starts
                    // the same rising exit. On level 31 the branch runs only while not dead. After
                    // startDeath has set bossMode, dead stays true, so from then on only the
                    // looping death row and gravity run.
                    updateFrame();
                    moveAndCollide();
                    if (GameScreen.levelId == 26)
                    {
                        // Level 26 in bossMode: state 7 until npc.line 8, then the same rising
                        // exit.
                        if (GameScreen.npc.line < 8)
                        {
                            if (state != 7)
                            {
                                frameIndex = 0;
                                state = 7;
                            }
                        } else
                        {
                            if (state != 10)
                            {
                                frameIndex = 0;
                                state = 10;
                            }
                            timer--;
                            move(0, timer);
                        }
                        if (y <= 24)
                            alive = true;
                    } else
                    if (GameScreen.levelId == 31 && !dead)
                        if (GameScreen.npc.line < Strings.dialogues[GameScreen.npc.mode].length - 1)
                        {
                            if (state != 7)
                            {
                                frameIndex = 0;
                                state = 7;
                            }
                        } else
                        {
                            if (state != 8)
                            {
                                frameIndex = 0;
                                state = 8;
                            }
                            if (frameIndex >= animations[state].length - 1 && state != 0)
                            {
                                frameIndex = 0;
                                state = 0;
                                GameScreen.npc.visible = false;
                                GameScreen.resetFlags();
                            }
                        }
                }
                break;
            }
            break;
        }
    }

    /**
     * Death fall for types 0 to 12, run once per tick while dead. It always passes -9 upward,
     * then, while y is still above the map bottom, adds a growing timer with a 2-step drift away
     * from the facing side, so the body arcs up and down off the map. Once y reaches mapHeight it
     * sets alive instead.
     */
    private void dieFall()
    {
        move(0, -9);
        // Entering row 2 once; frameIndex is not advanced in this path, so the first hurt picture
        // stays on screen.
        if (state != 2)
        {
            frameIndex = 0;
            state = 2;
        }
        if (y < TileMap.mapHeight)
        {
            timer++;
            if (facing == 2)
                move(2, timer);
            else
                move(-2, timer);
        } else
        {
            alive = true;
        }
    }

    /**
     * Starts and continues the death of the types from 20 up, once per tick. On entry it clears
     * every action flag, so that paintSprite draws from frameIndex, enters row 5, and places the
     * death effect at x and 30 above y. Each call then applies gravity, moves the effect and
     * advances the row.
     */
    private void startDeath()
    {
        if (attacking)
            attacking = false;
        if (fleeing)
            fleeing = false;
        if (charging)
            charging = false;
        switch (type)
        {
        case 25:
            if (state != 5)
            {
                frameIndex = 0;
                state = 5;
                waveX = x;
                waveY = y - 30;
                // Type 25's death switches the game to bossMode, which routes its later ticks to
                // the scripted branches in update.
                GameScreen.bossMode = true;
            }
            break;

        default:
            if (state != 5)
            {
                frameIndex = 0;
                state = 5;
                waveX = x;
                waveY = y - 30;
            }
            break;
        }
        moveAndCollide();
        // The effect drifts 2 toward the side the body faces away from, and 3 down per tick.
        if (facing == 0)
        {
            waveX -= 2;
            waveY += 3;
        } else
        {
            waveX += 2;
            waveY += 3;
        }
        waveIndex++;
        // For every type but 20 the offsets array is empty, so waveIndex returns to 0 on every
        // call.
        if (waveIndex > waveOffsets.length - 1)
            waveIndex = 0;
        updateFrame();
    }

    /**
     * Chooses and plays the attacks of types 20 to 25 against the player it is given. For each
     * type, a choice is made only when the cooldown is full; the chosen attack row is then played
     * through attackFrame, with hits, shots and pushes on fixed frames. If the player dies
     * mid-attack, the row finishes and the body falls back to an end pose.
     */
    private void updateAi(Player2 actor)
    {
        switch (type)
        {
        default:
            break;

        case 20:
            if (!actor.dead)
            {
                frame = 0;
                // Type 20 commits to an attack whenever the cooldown is full, whatever the
                // player's distance.
                if (delayCounter == delayMax)
                    attacking = true;
                delayCounter++;
                if (delayCounter > delayMax)
                    delayCounter = delayMax;
                if (attacking)
                {
                    // Melee versus ranged is re-checked on every attacking tick: moving into or
                    // out of contact mid-attack switches rows and restarts attackFrame.
                    if (collidesWith(actor))
                    {
                        if (state != 3)
                        {
                            attackFrame = 0;
                            state = 3;
                            // The cooldown restarts from the first tick of the attack and keeps
                            // counting during it, unlike the other types here, which zero it on
                            // every attacking tick.
                            delayCounter = 0;
                        }
                    } else
                    if (state != 4)
                    {
                        attackFrame = 0;
                        state = 4;
                        variant = random.nextInt(2) + 1;
                        delayCounter = 0;
                    }
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                    if (state == 3)
                    {
                        // The melee row has 21 entries and hits once, at attackFrame 15.
                        if (attackFrame == 15)
                        {
                            attackDamage = random.nextInt(4) + damageBase;
                            actor.takeHitVariant(this, attackDamage);
                        }
                    } else
                    if (state == 4 && attackFrame == 15)
                        if (facing == 2)
                        {
                            // The ranged row fires at attackFrame 15: one shot of kind 20 for
                            // variant 1, two for variant 2, with 20 ticks of screen shake either
                            // way.
                            if (variant == 1)
                            {
                                GameScreen.spawnShot((byte)20, x, (y + height) - 25, facing, 1);
                                GameScreen.shakeTicks = 20;
                            } else
                            {
                                GameScreen.spawnShot((byte)20, x, (y + height) - 25, facing, 1);
                                GameScreen.spawnShot((byte)20, x - 46, (y + height) - 25, facing, 1);
                                GameScreen.shakeTicks = 20;
                            }
                        } else
                        if (variant == 1)
                        {
                            GameScreen.spawnShot((byte)20, x + width, (y + height) - 25, facing, 1);
                            GameScreen.shakeTicks = 20;
                        } else
                        {
                            GameScreen.spawnShot((byte)20, (x + width) - 20, (y + height) - 25, facing, 1);
                            GameScreen.spawnShot((byte)20, x + width + 20, (y + height) - 25, facing, 1);
                            GameScreen.shakeTicks = 20;
                        }
                }
            } else
            if (attacking)
            {
                // With the player dead, the current row plays to its end, and then the body idles.
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    attacking = false;
                    if (state != 0)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
            }
            break;

        case 21:
        {
            int wingFootRow = (y + height - 5) / TileMap.tileSize;
            int wingLeftCol = x / TileMap.tileSize;
            int wingRightFootRow = (y + height - 5) / TileMap.tileSize;
            int wingRightCol = (x + width) / TileMap.tileSize;
            if (!actor.dead)
            {
                // Decisions, and the counting of the cooldown, happen only while the body is on
                // the ground.
                if (!falling)
                {
                    if (delayCounter == delayMax)
                    {
                        if (GameScreen.player.x <= x)
                        {
                            if (facing != 2)
                                facing = 2;
                        } else
                        if (GameScreen.player.x >= x + width / 2 && facing != 0)
                            facing = 0;
                        // Example with tile size T: a player within T of either body edge draws
                        // the melee, one within 4T draws the charge, and one farther away draws
                        // the ranged row.
                        if (actor.x > x - TileMap.tileSize && actor.x < x + width + TileMap.tileSize)
                            attacking = true;
                        else
                        if (actor.x > x - 4 * TileMap.tileSize && actor.x < x + width + 4 * TileMap.tileSize)
                            charging = true;
                        else
                            fleeing = true;
                    }
                    delayCounter++;
                    if (delayCounter > delayMax)
                        delayCounter = delayMax;
                    if (attacking)
                    {
                        if (state != 3)
                        {
                            attackFrame = 0;
                            state = 3;
                        }
                        delayCounter = 0;
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 0;
                            attacking = false;
                        }
                        // Melee hits land at attackFrame 4, 10 and 16, each pushing the body 5, 5
                        // and then 10 toward the facing side if the tile there is open; the last
                        // hit adds 5 damage.
                        if (attackFrame == 4)
                        {
                            attackDamage = random.nextInt(4) + damageBase;
                            if (facing == 2)
                            {
                                if (!TileMap.isBlocked(wingFootRow, wingLeftCol))
                                    x -= 5;
                            } else
                            if (!TileMap.isBlocked(wingRightFootRow, wingRightCol))
                                x += 5;
                            actor.takeHitVariant(this, attackDamage);
                        }
                        if (attackFrame == 10)
                        {
                            attackDamage = random.nextInt(4) + damageBase;
                            if (facing == 2)
                            {
                                if (!TileMap.isBlocked(wingFootRow, wingLeftCol))
                                    x -= 5;
                            } else
                            if (!TileMap.isBlocked(wingRightFootRow, wingRightCol))
                                x += 5;
                            actor.takeHitVariant(this, attackDamage);
                        }
                        if (attackFrame == 16)
                        {
                            attackDamage = (random.nextInt(4) + damageBase) + 5;
                            if (facing == 2)
                            {
                                if (!TileMap.isBlocked(wingFootRow, wingLeftCol))
                                    x -= 10;
                            } else
                            if (!TileMap.isBlocked(wingRightFootRow, wingRightCol))
                                x += 10;
                            actor.takeHitVariant(this, attackDamage);
                        }
                    } else
                    if (charging)
                    {
                        // Charge row 6 has 21 entries. On attackFrame 1 to 19 the body moves 2 *
                        // speed, that is 10, toward the facing side.
                        if (state != 6)
                        {
                            attackFrame = 0;
                            state = 6;
                        }
                        delayCounter = 0;
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 0;
                            charging = false;
                        }
                        if (attackFrame > 0 && attackFrame <= animations[state].length - 2)
                        {
                            if (facing == 2)
                            {
                                if (!TileMap.isBlocked(wingFootRow, wingLeftCol))
                                    frame = -(2 * speed);
                            } else
                            if (!TileMap.isBlocked(wingRightFootRow, wingRightCol))
                                frame = 2 * speed;
                        } else
                        {
                            frame = 0;
                        }
                        // Six hits, on every third tick from 1 to 16, each dealing damageBase / 2
                        // = 15 plus 0 to 3.
                        if (attackFrame == 1 || attackFrame == 4 || attackFrame == 7 || attackFrame == 10 || attackFrame == 13 || attackFrame == 16)
                        {
                            attackDamage = random.nextInt(4) + damageBase / 2;
                            actor.takeHitVariant(this, attackDamage);
                        }
                    } else
                    if (fleeing)
                    {
                        // The ranged row has 15 entries and fires one shot of kind 23 at
                        // attackFrame 11 from the facing edge.
                        if (state != 4)
                        {
                            attackFrame = 0;
                            state = 4;
                        }
                        delayCounter = 0;
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 0;
                            fleeing = false;
                        }
                        if (attackFrame == 11)
                            if (facing == 2)
                                GameScreen.spawnShot((byte)23, x, (y + height) - 25, facing, 1);
                            else
                                GameScreen.spawnShot((byte)23, x + width, (y + height) - 25, facing, 1);
                    }
                }
            } else
            if (attacking)
            {
                // Player dead: the running row finishes, then the body holds row 7.
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    attacking = false;
                    if (state != 7)
                    {
                        frameIndex = 0;
                        state = 7;
                    }
                }
            } else
            if (charging)
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    charging = false;
                    if (state != 7)
                    {
                        frameIndex = 0;
                        state = 7;
                    }
                }
            } else
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    fleeing = false;
                    if (state != 7)
                    {
                        frameIndex = 0;
                        state = 7;
                    }
                }
            }
            break;
        }

        case 22:
        {
            int footRow = (y + height - 5) / TileMap.tileSize;
            int leftCol = x / TileMap.tileSize;
            int backFootRow = (y + height - 5) / TileMap.tileSize;
            int rightCol = (x + width) / TileMap.tileSize;
            // Type 22 acts only while both the player and actors[0] are alive; otherwise any
            // running drop is cancelled.
            if (!actor.dead && !GameScreen.actors[0].dead)
            {
                frame = 0;
                if (delayCounter == delayMax)
                    attacking = true;
                delayCounter++;
                if (delayCounter > delayMax)
                    delayCounter = delayMax;
                updateFrame();
                updateSpeed();
                if (attacking)
                {
                    // Attack run: rise 10 per tick until y is at or above cameraY - height - 10,
                    // then switch to fleeing and sink 5 per tick toward four tiles above the
                    // player.
                    if (y <= GameScreen.cameraY - height - 10)
                        fleeing = true;
                    if (!fleeing)
                        y -= 10;
                    else
                    if (y < actor.y - 4 * TileMap.tileSize)
                        y += 5;
                    // Meanwhile it walks sideways toward the player until the player's x lies
                    // between x - width / 2 and x + actor.width / 2.
                    if (x >= actor.x + actor.width / 2)
                    {
                        if (!TileMap.isBlocked(footRow, leftCol))
                        {
                            if (state != 1)
                            {
                                frameIndex = 0;
                                state = 1;
                            }
                            facing = 2;
                            frame = -speed;
                        }
                    } else
                    if (x + width / 2 <= actor.x)
                    {
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                        {
                            if (state != 1)
                            {
                                frameIndex = 0;
                                state = 1;
                            }
                            facing = 0;
                            frame = speed;
                        }
                    } else
                    if (fleeing && y >= actor.y - 4 * TileMap.tileSize)
                    {
                        // Over the player and low enough, it releases shot kind 24 from the point
                        // where paintSprite draws the carried bomb, minus the bob, and ends the
                        // run.
                        frame = 0;
                        attacking = false;
                        fleeing = false;
                        GameScreen.spawnShot((byte)24, x + width / 4, y + height / 2 + 5, facing, 1);
                    }
                    delayCounter = 0;
                }
            } else
            if (attacking)
            {
                attacking = false;
                fleeing = false;
            }
            break;
        }

        case 23:
        {
            int frontFootRow = (y + height - 5) / TileMap.tileSize;
            int leftCol2 = x / TileMap.tileSize;
            int backFootRow = (y + height - 5) / TileMap.tileSize;
            int rightCol2 = (x + width) / TileMap.tileSize;
            // frame is zeroed on every tick; only the dash sets it again.
            frame = 0;
            if (!actor.dead)
            {
                if (delayCounter == delayMax)
                {
                    if (GameScreen.player.x <= x)
                    {
                        if (facing != 2)
                            facing = 2;
                    } else
                    if (GameScreen.player.x >= x + width / 2 && facing != 0)
                        facing = 0;
                    // The choice is made only when the cooldown is full: melee on contact,
                    // otherwise the dash.
                    if (collidesWith(actor))
                        attacking = true;
                    else
                        fleeing = true;
                }
                delayCounter++;
                if (delayCounter > delayMax)
                    delayCounter = delayMax;
                if (attacking)
                {
                    if (state != 3)
                    {
                        attackFrame = 0;
                        state = 3;
                    }
                    delayCounter = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                    // Melee hits land at attackFrame 4, 7 and 19 and add 0, 2 and 5 damage,
                    // pushing the body 5, 5 and 10 toward the facing side.
                    if (attackFrame == 4)
                    {
                        attackDamage = random.nextInt(4) + damageBase;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol2))
                                x -= 5;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol2))
                            x += 5;
                        actor.takeHitVariant(this, attackDamage);
                    }
                    if (attackFrame == 7)
                    {
                        attackDamage = (random.nextInt(4) + damageBase) + 2;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol2))
                                x -= 5;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol2))
                            x += 5;
                        actor.takeHitVariant(this, attackDamage);
                    }
                    if (attackFrame == 19)
                    {
                        attackDamage = (random.nextInt(4) + damageBase) + 5;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol2))
                                x -= 10;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol2))
                            x += 10;
                        actor.takeHitVariant(this, attackDamage);
                    }
                } else
                if (fleeing)
                {
                    if (state != 4)
                    {
                        attackFrame = 0;
                        // variant, 1 to 3, is drawn once on entering the dash.
                        variant = random.nextInt(3) + 1;
                        state = 4;
                    }
                    delayCounter = 0;
                    // variant counts the passes still to play. 1 ends after this pass; 2 reverses
                    // facing and continues as 1; 3 reverses and continues as 2, so variant 3 gives
                    // three passes back and forth.
                    if (variant == 1)
                    {
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 0;
                            fleeing = false;
                        }
                    } else
                    if (variant == 2)
                    {
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 4;
                            if (facing == 2)
                                facing = 0;
                            else
                                facing = 2;
                            variant = 1;
                        }
                    } else
                    {
                        attackFrame++;
                        if (attackFrame > animations[state].length - 1)
                        {
                            attackFrame = 0;
                            frameIndex = 0;
                            state = 4;
                            if (facing == 2)
                                facing = 0;
                            else
                                facing = 2;
                            variant = 2;
                        }
                    }
                    // The body moves 3 * speed, that is 9, on attackFrame 9 to 21, the range where
                    // the 27-entry row holds its running pictures.
                    if (attackFrame > 8 && attackFrame <= animations[state].length - 6)
                    {
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol2))
                                frame = -(3 * speed);
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol2))
                            frame = 3 * speed;
                    } else
                    {
                        frame = 0;
                    }
                    // Four hits per pass, at attackFrame 9, 12, 16 and 20, each dealing damageBase
                    // / 2 = 15 plus 0 to 4.
                    if (attackFrame == 9 || attackFrame == 12 || attackFrame == 16 || attackFrame == 20)
                    {
                        attackDamage = random.nextInt(5) + damageBase / 2;
                        actor.takeHitVariant(this, attackDamage);
                    }
                }
            } else
            if (attacking)
            {
                // Player dead: the running row finishes, then the body holds row 7.
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    attacking = false;
                    if (state != 7)
                    {
                        frameIndex = 0;
                        state = 7;
                    }
                }
            } else
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    fleeing = false;
                    if (state != 7)
                    {
                        frameIndex = 0;
                        state = 7;
                    }
                }
            }
            break;
        }

        case 24:
        {
            int frontFootRow = (y + height - 5) / TileMap.tileSize;
            int leftCol = x / TileMap.tileSize;
            int backFootRow = (y + height - 5) / TileMap.tileSize;
            int rightCol = (x + width) / TileMap.tileSize;
            frame = 0;
            if (!actor.dead)
            {
                // Facing is set from the body's centre before the choice: melee on contact,
                // otherwise the ranged row.
                if (delayCounter == delayMax)
                {
                    if (GameScreen.player.x >= x + width / 2)
                    {
                        if (facing != 0)
                            facing = 0;
                    } else
                    if (facing != 2)
                        facing = 2;
                    if (collidesWith(actor))
                        attacking = true;
                    else
                        fleeing = true;
                }
                delayCounter++;
                if (delayCounter > delayMax)
                    delayCounter = delayMax;
                if (attacking)
                {
                    if (state != 3)
                    {
                        attackFrame = 0;
                        state = 3;
                    }
                    delayCounter = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                    // Two melee hits, at attackFrame 3 and 6, the second adding 5 damage; each
                    // pushes the body 5 toward the facing side.
                    if (attackFrame == 3)
                    {
                        attackDamage = random.nextInt(4) + damageBase;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                x -= 5;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 5;
                        actor.takeHitVariant(this, attackDamage);
                    }
                    if (attackFrame == 6)
                    {
                        attackDamage = (random.nextInt(4) + damageBase) + 5;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                x -= 5;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 5;
                        actor.takeHitVariant(this, attackDamage);
                    }
                } else
                if (fleeing)
                {
                    if (state != 4)
                    {
                        attackFrame = 0;
                        state = 4;
                    }
                    delayCounter = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        fleeing = false;
                    }
                    // The shot of kind 28 leaves on the last entry of the 24-entry row, one tick
                    // before the attack ends, with 20 ticks of screen shake.
                    if (attackFrame == animations[state].length - 1)
                        if (facing == 2)
                        {
                            GameScreen.spawnShot((byte)28, x, (y + height) - 25, facing, 1);
                            GameScreen.shakeTicks = 20;
                        } else
                        {
                            GameScreen.spawnShot((byte)28, x + width, (y + height) - 25, facing, 1);
                            GameScreen.shakeTicks = 20;
                        }
                }
            } else
            if (attacking)
            {
                // Player dead: the running row finishes, then the body returns to idle.
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    attacking = false;
                    if (state != 0)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
            } else
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    fleeing = false;
                    if (state != 0)
                    {
                        frameIndex = 0;
                        state = 0;
                    }
                }
            }
            break;
        }

        case 25:
        {
            int frontFootRow = (y + height - 5) / TileMap.tileSize;
            int leftCol = x / TileMap.tileSize;
            int backFootRow = (y + height - 5) / TileMap.tileSize;
            int rightCol = (x + width) / TileMap.tileSize;
            if (!actor.dead)
            {
                if (delayCounter == delayMax)
                {
                    if (GameScreen.player.x >= x + width / 2)
                    {
                        if (facing != 0)
                            facing = 0;
                    } else
                    if (facing != 2)
                        facing = 2;
                    // Within four tiles, measured between the two bodies' centres, type 25 uses
                    // its melee; farther away it charges or fires.
                    if (Math.abs((actor.x + actor.width / 2) - (x + width / 2)) <= 4 * TileMap.tileSize)
                        attacking = true;
                    else
                    {
                        // variant is drawn only while it is 0, and charge and ranged both set it
                        // back to 0 on every tick, so each distant decision re-rolls between them.
                        if (variant == 0)
                            variant = random.nextInt(2) + 1;
                        if (variant == 1)
                            charging = true;
                        else
                        if (variant == 2)
                            fleeing = true;
                    }
                }
                delayCounter++;
                if (delayCounter > delayMax)
                    delayCounter = delayMax;
                if (attacking)
                {
                    if (state != 3)
                    {
                        attackFrame = 0;
                        state = 3;
                    }
                    delayCounter = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        attacking = false;
                    }
                    // Melee: the body moves 2 * speed, that is 8, on attackFrame 2 to 10, and the
                    // player is hit on each of frames 2 to 7 for damageBase / 2 = 10 plus 0 to 4.
                    if (attackFrame > 1 && attackFrame < 11)
                    {
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                frame = -(2 * speed);
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            frame = 2 * speed;
                    } else
                    {
                        frame = 0;
                    }
                    if (attackFrame > 1 && attackFrame < 8)
                    {
                        attackDamage = random.nextInt(5) + damageBase / 2;
                        actor.takeHitVariant(this, attackDamage);
                    }
                } else
                if (charging)
                {
                    if (state != 6)
                    {
                        attackFrame = 0;
                        state = 6;
                        // Starting a charge teleports the body to the other side of the player:
                        // facing 2 puts its right edge at the player's centre and turns it to face
                        // 0; facing 0 mirrors this.
                        if (facing == 2)
                        {
                            x = (actor.x + actor.width / 2) - width;
                            facing = 0;
                        } else
                        if (facing == 0)
                        {
                            x = actor.x + actor.width / 2;
                            facing = 2;
                        }
                    }
                    delayCounter = 0;
                    variant = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        attackFrame = 0;
                        frameIndex = 0;
                        state = 0;
                        charging = false;
                    }
                    // Charge hits land at attackFrame 6, 16 and 26, adding 0, 5 and 10 damage,
                    // with pushes of 5, 10 and 15 toward the facing side.
                    if (attackFrame == 6)
                    {
                        attackDamage = random.nextInt(5) + damageBase;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                x -= 5;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 5;
                        actor.takeHitVariant(this, attackDamage);
                    }
                    if (attackFrame == 16)
                    {
                        attackDamage = (random.nextInt(5) + damageBase) + 5;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                x -= 10;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 10;
                        actor.takeHitVariant(this, attackDamage);
                    }
                    if (attackFrame == 26)
                    {
                        attackDamage = (random.nextInt(5) + damageBase) + 10;
                        if (facing == 2)
                        {
                            if (!TileMap.isBlocked(frontFootRow, leftCol))
                                x -= 15;
                        } else
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 15;
                        actor.takeHitVariant(this, attackDamage);
                    }
                } else
                if (fleeing)
                {
                    if (state != 4)
                    {
                        attackFrame = 0;
                        state = 4;
                    }
                    delayCounter = 0;
                    variant = 0;
                    attackFrame++;
                    if (attackFrame > animations[state].length - 1)
                    {
                        // The ranged row ends without resetting attackFrame; the next entry into
                        // state 4 sets it to 0 again.
                        frameIndex = 0;
                        state = 0;
                        fleeing = false;
                    }
                    // The shot of kind 29 leaves at attackFrame 29 of the 44-entry row, starting
                    // at the front edge when facing 0 and 215 to the left of x when facing 2.
                    if (attackFrame == animations[state].length - 15)
                        if (facing == 0)
                        {
                            GameScreen.spawnShot((byte)29, x + width, y + 10, facing, 1);
                            GameScreen.shakeTicks = 20;
                        } else
                        {
                            GameScreen.spawnShot((byte)29, x - 215, y + 10, facing, 1);
                            GameScreen.shakeTicks = 20;
                        }
                }
            } else
            if (attacking)
            {
                // Player dead: the running row finishes, then the body loops row 9.
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    attacking = false;
                    if (state != 9)
                    {
                        frameIndex = 0;
                        state = 9;
                    }
                }
            } else
            if (charging)
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    charging = false;
                    if (state != 9)
                    {
                        frameIndex = 0;
                        state = 9;
                    }
                }
            } else
            {
                frame = 0;
                attackFrame++;
                if (attackFrame > animations[state].length - 1)
                {
                    attackFrame = animations[state].length - 1;
                    fleeing = false;
                    if (state != 9)
                    {
                        frameIndex = 0;
                        state = 9;
                    }
                }
            }
            break;
        }
        }
    }

    /**
     * Applies a melee hit from the player to the types from 20 up. The hit counts only if the
     * player faces 0 or 2, hp is above 0 and the bodies collide. A lethal hit sets hp to 0, gives
     * the player 2 energy, knocks the body back 20 and grants the reward. Any other hit subtracts
     * damage, gives 1 energy, knocks the body back 10 and shows a "-damage" label. Example: hp 30
     * and damage 45 give 30 - 45 <= 0, so hp becomes exactly 0.
     */
    private void takeDamage(Player2 player, int damage)
    {
        int footRow = (y + height - 5) / TileMap.tileSize;
        int leftCol = x / TileMap.tileSize;
        int backFootRow = (y + height - 5) / TileMap.tileSize;
        int rightCol = (x + width) / TileMap.tileSize;
        if (player.facing == 0)
        {
            // The hp > 0 guard keeps a dead body from granting energy and reward a second time.
            if (hp > 0 && collidesWith(player))
                if (hp - damage <= 0)
                {
                    hp = 0;
                    player.addEnergy(2);
                    // The hurt row and the turn toward the player are skipped while an action is
                    // running, so hits do not interrupt an attack.
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 2;
                        frameIndex = 0;
                        state = 2;
                    }
                    // Knockback goes away from the player, and only if the tile on that side is
                    // open.
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                        x += 20;
                    dropReward();
                    GameScreen.spawnEffect((byte)13, (player.x + player.width) - 20, player.y + 5, 0);
                } else
                {
                    hp -= damage;
                    player.addEnergy(1);
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 2;
                        frameIndex = 0;
                        state = 2;
                    }
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                        x += 10;
                    GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                    GameScreen.spawnEffect((byte)13, (player.x + player.width) - 20, player.y + 5, 0);
                }
        } else
        if (player.facing == 2 && hp > 0 && collidesWith(player))
            if (hp - damage <= 0)
            {
                hp = 0;
                player.addEnergy(2);
                if (!attacking && !charging && !fleeing)
                {
                    facing = 0;
                    frameIndex = 0;
                    state = 2;
                }
                if (!TileMap.isBlocked(footRow, leftCol))
                    x -= 20;
                dropReward();
                GameScreen.spawnEffect((byte)12, player.x - 20, player.y + 5, 2);
            } else
            {
                hp -= damage;
                player.addEnergy(1);
                if (!attacking && !charging && !fleeing)
                {
                    facing = 0;
                    frameIndex = 0;
                    state = 2;
                }
                if (!TileMap.isBlocked(footRow, leftCol))
                    x -= 10;
                GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                GameScreen.spawnEffect((byte)13, player.x - 20, player.y + 5, 2);
            }
    }

    /**
     * Applies a hit from a projectile to any type. Only projectiles in state 0 count, and only
     * when they face 0 or 2 and collide with the body. Every hit, lethal or not, knocks the body
     * 15 along the projectile's direction and lifts it 30. A lethal hit drops a random item and
     * grants the reward; no energy is given on this path.
     */
    public final void hitByBullet(Enemy bullet, int damage)
    {
        if (bullet.state != 0)
            return;
        int footRow = (y + height - 5) / TileMap.tileSize;
        int leftCol = x / TileMap.tileSize;
        int backFootRow = (y + height - 5) / TileMap.tileSize;
        int rightCol = (x + width) / TileMap.tileSize;
        if (bullet.facing == 0)
        {
            if (hp > 0 && collidesWith(bullet))
                if (hp - damage <= 0)
                {
                    hp = 0;
                    Pickup.dropRandomItem(x, y);
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                        x += 15;
                    // The lift applies to every type, flyers and later types included, without any
                    // tile check.
                    y -= 30;
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 2;
                        frameIndex = 0;
                        state = 2;
                    }
                    dropReward();
                    GameScreen.spawnEffect((byte)11, (x + width) - 10, y + height / 2, 2);
                } else
                {
                    hp -= damage;
                    if (!TileMap.isBlocked(backFootRow, rightCol))
                        x += 15;
                    y -= 30;
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 2;
                        frameIndex = 0;
                        state = 2;
                    }
                    GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                    GameScreen.spawnEffect((byte)11, x, y, 2);
                }
        } else
        if (bullet.facing == 2 && hp > 0 && collidesWith(bullet))
            if (hp - damage <= 0)
            {
                hp = 0;
                Pickup.dropRandomItem(x, y);
                if (!TileMap.isBlocked(footRow, leftCol))
                    x -= 15;
                y -= 30;
                if (!attacking && !charging && !fleeing)
                {
                    facing = 0;
                    frameIndex = 0;
                    state = 2;
                }
                dropReward();
                GameScreen.spawnEffect((byte)11, x + 10, y + height / 2, 2);
            } else
            {
                hp -= damage;
                if (!TileMap.isBlocked(footRow, leftCol))
                    x -= 15;
                y -= 30;
                if (!attacking && !charging && !fleeing)
                {
                    facing = 0;
                    frameIndex = 0;
                    state = 2;
                }
                GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                GameScreen.spawnEffect((byte)11, x + 10, y + height / 2, 2);
            }
    }

    /**
     * Sets transitioning and the stageCleared flag of the defeated boss: index 0 for type 20, 3 for
     * type 21, 2 for type 23. Type 25 calls this but falls to the default. Setting an already true
     * flag changes nothing.
     */
    private void clearStage()
    {
        switch (type)
        {
        case 20:
            GameScreen.transitioning = true;
            if (!GameScreen.stageCleared[0])
                GameScreen.stageCleared[0] = true;
            break;

        case 21:
            GameScreen.transitioning = true;
            if (!GameScreen.stageCleared[3])
                GameScreen.stageCleared[3] = true;
            break;

        case 23:
            GameScreen.transitioning = true;
            if (!GameScreen.stageCleared[2])
                GameScreen.stageCleared[2] = true;
            break;

        case 22:
        case 24:
        default:
            break;
        }
    }

    /**
     * Routes a melee hit from the player by type. Types 0 to 12 are handled here with hitsFromLeft
     * and hitsFromRight; types 20, 21, 23 and 25 go to takeDamage; type 24 goes there only outside
     * its teleport row; type 22 and types without a case ignore the hit.
     */
    public final void onHitByPlayer(Player2 player, int damage)
    {
        switch (type)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            int footRow = (y + height - 5) / TileMap.tileSize;
            int leftCol = x / TileMap.tileSize;
            int backFootRow = (y + height - 5) / TileMap.tileSize;
            int rightCol = (x + width) / TileMap.tileSize;
            if (player.facing == 0)
            {
                // On a lethal hit, the body gives 2 energy, drops an item just beyond its right
                // edge, is knocked 10 toward larger x and lifted 10, and grants the reward.
                if (hp > 0 && hitsFromLeft(player))
                    if (hp - damage <= 0)
                    {
                        hp = 0;
                        player.addEnergy(2);
                        Pickup.dropRandomItem(x + width, y - 10);
                        if (!attacking && !charging && !fleeing)
                        {
                            facing = 2;
                            frameIndex = 0;
                            state = 2;
                        }
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 10;
                        y -= 10;
                        dropReward();
                        GameScreen.spawnEffect((byte)12, (player.x + player.width) - 20, player.y + 5, 0);
                    } else
                    {
                        // On a hit that is not lethal, the body gives 1 energy, is knocked 6 and
                        // lifted 10, and shows the damage as a label.
                        hp -= damage;
                        player.addEnergy(1);
                        if (!attacking && !charging && !fleeing)
                        {
                            facing = 2;
                            frameIndex = 0;
                            state = 2;
                        }
                        if (!TileMap.isBlocked(backFootRow, rightCol))
                            x += 6;
                        y -= 10;
                        GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                        GameScreen.spawnEffect((byte)12, (player.x + player.width) - 20, player.y + 5, 0);
                    }
            } else
            if (player.facing == 2 && hp > 0 && hitsFromRight(player))
                if (hp - damage <= 0)
                {
                    hp = 0;
                    player.addEnergy(2);
                    Pickup.dropRandomItem(x, y - 10);
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 0;
                        frameIndex = 0;
                        state = 2;
                    }
                    if (!TileMap.isBlocked(footRow, leftCol))
                        x -= 10;
                    y -= 10;
                    dropReward();
                    GameScreen.spawnEffect((byte)12, player.x - 20, player.y + 5, 2);
                } else
                {
                    hp -= damage;
                    player.addEnergy(1);
                    if (!attacking && !charging && !fleeing)
                    {
                        facing = 0;
                        frameIndex = 0;
                        state = 2;
                    }
                    if (!TileMap.isBlocked(footRow, leftCol))
                        x -= 6;
                    y -= 10;
                    GameScreen.spawnLabel((byte)18, x + width / 2, y + height / 2, (new StringBuffer()).append("-").append(damage).toString());
                    GameScreen.spawnEffect((byte)12, player.x - 20, player.y + 5, 2);
                }
            break;

        case 20:
        case 21:
        case 23:
        case 25:
            takeDamage(player, damage);
            break;

        case 24:
            // Type 24 cannot be damaged while it plays its teleport row 1.
            if (state != 1)
                takeDamage(player, damage);
            break;

        default:
            break;
        }
    }

    /**
     * Draws the health bar. Types 0 to 12 get a small bar above the body, only while damaged and
     * alive; types 20, 21, 23, 24 and 25 get a fixed HUD bar at GameScreen.hudRightX and hudY that
     * is always drawn. Both bars switch to a red palette once hp is 40% of maxHp or below.
     */
    protected final void paintHealthBar(Graphics g)
    {
        switch (type)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            if (hp > 0 && hp < maxHp)
            {
                g.setColor(0x838383);
                // The small bar covers the middle half of the body's width, is 3 high and sits 5
                // above the body.
                g.fillRect(x + (width >> 2), y - 5, width >> 1, 3);
                // Example: type 0 has maxHp 450, so the threshold is 180. A body 24 wide gets a
                // bar 12 long, and hp 300 fills 300 * 12 / 450 = 8 of it in orange.
                if (hp <= (maxHp * 2) / 5)
                    g.setColor(0xf82040);
                else
                    g.setColor(0xf89000);
                g.fillRect(x + (width >> 2), y - 5, (hp * (width >> 1)) / maxHp, 3);
                g.setColor(0);
                g.drawRect(x + (width >> 2), y - 5, width >> 1, 3);
            }
            break;

        case 20:
        case 21:
        case 23:
        case 24:
        case 25:
            // The boss bar is drawn in layers: a grey back, a body fill proportional to hp, a
            // 5-high highlight along the top, a 2-high shade along the bottom, and a black
            // outline.
            g.setColor(0x838383);
            g.fillRect(GameScreen.hudRightX, GameScreen.hudY, GameScreen.barWidth, GameScreen.barHeight);
            if (hp <= (maxHp * 2) / 5)
                g.setColor(0xbf2f2f);
            else
                g.setColor(0xdf9f37);
            // Example: with a barWidth of 100, type 21 at hp 700 of 2000 is below its threshold of
            // 800, so it gets a red fill 35 long.
            if (hp == maxHp)
                g.fillRect(GameScreen.hudRightX, GameScreen.hudY, GameScreen.barWidth, GameScreen.barHeight);
            else
                g.fillRect(GameScreen.hudRightX, GameScreen.hudY, (hp * GameScreen.barWidth) / maxHp, GameScreen.barHeight);
            if (hp <= (maxHp * 2) / 5)
                g.setColor(0xff9f9f);
            else
                g.setColor(0xffdf47);
            if (hp == maxHp)
                g.fillRect(GameScreen.hudRightX, GameScreen.hudY, GameScreen.barWidth, 5);
            else
                g.fillRect(GameScreen.hudRightX, GameScreen.hudY, (hp * GameScreen.barWidth) / maxHp, 5);
            if (hp <= (maxHp * 2) / 5)
                g.setColor(0x7f1f1f);
            else
                g.setColor(0x8f5f27);
            if (hp == maxHp)
                g.fillRect(GameScreen.hudRightX, (GameScreen.hudY + GameScreen.barHeight) - 2, GameScreen.barWidth, 2);
            else
                g.fillRect(GameScreen.hudRightX, (GameScreen.hudY + GameScreen.barHeight) - 2, (hp * GameScreen.barWidth) / maxHp, 2);
            g.setColor(0);
            g.drawRect(GameScreen.hudRightX, GameScreen.hudY, GameScreen.barWidth, GameScreen.barHeight);
            break;
        }
    }

    /**
     * Draws the current animation picture from the sheet of this type at (x, y) with the current
     * facing. The picture comes from animations[state], indexed by attackFrame during an attack
     * and by frameIndex otherwise. Some attack pictures add a separate overlay sprite on the
     * facing side.
     */
    public final void paintSprite(Graphics g)
    {
        try
        {
            switch (type)
            {
            case 0:
                // For types 0 to 3 and 8 to 12, only state 3 counts as an attack row for drawing.
                if (state != 3)
                    GameAssets.bocap1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.bocap1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 1:
                if (state != 3)
                    GameAssets.bocap2Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.bocap2Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 2:
                if (state != 3)
                    GameAssets.cua1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.cua1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 3:
                if (state != 3)
                    GameAssets.oc1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.oc1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 4:
                if (state != 3)
                {
                    GameAssets.pigPirateSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                    break;
                }
                GameAssets.pigPirateSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                // Overlays are chosen by picture number, not by index. Their x offsets differ for
                // each facing, and the break after a facing-0 overlay leaves the switch early.
                if (animations[state][attackFrame] == 11)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc0Sheet.drawFrame(0, x + width, y + 32, facing, g);
                        break;
                    }
                    GameAssets.mobMisc0Sheet.drawFrame(0, x - 10, y + 32, facing, g);
                } else
                if (animations[state][attackFrame] == 15)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc1Sheet.drawFrame(0, x + width, y + 11, facing, g);
                        break;
                    }
                    GameAssets.mobMisc1Sheet.drawFrame(0, x - 19, y + 11, facing, g);
                } else
                if (animations[state][attackFrame] == 16)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc2Sheet.drawFrame(0, x + width, y + 36, facing, g);
                        break;
                    }
                    GameAssets.mobMisc2Sheet.drawFrame(0, x - 16, y + 36, facing, g);
                } else
                if (animations[state][attackFrame] == 18)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc3Sheet.drawFrame(0, x + width, y + 39, facing, g);
                        break;
                    }
                    GameAssets.mobMisc3Sheet.drawFrame(0, x - 5, y + 39, facing, g);
                }
                break;

            case 5:
                if (state != 3)
                {
                    GameAssets.pigPirateGunSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                    break;
                }
                GameAssets.pigPirateGunSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                if (animations[state][attackFrame] == 11)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc4Sheet.drawFrame(0, x + width, y + 22, facing, g);
                        break;
                    }
                    GameAssets.mobMisc4Sheet.drawFrame(0, x - 9, y + 22, facing, g);
                } else
                if (animations[state][attackFrame] == 12)
                {
                    if (facing == 0)
                    {
                        GameAssets.mobMisc5Sheet.drawFrame(0, x + width + 3, y + 20, facing, g);
                        break;
                    }
                    GameAssets.mobMisc5Sheet.drawFrame(0, x - 16, y + 20, facing, g);
                }
                break;

            case 6:
                // For types 6 and 7, both the wind-up and the lunge rows are drawn from
                // attackFrame.
                if (state != 3 && state != 4)
                    GameAssets.wolf1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.wolf1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 7:
                if (state != 3 && state != 4)
                    GameAssets.wolf2Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.wolf2Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 8:
                if (state != 3)
                    GameAssets.pterodactyl1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.pterodactyl1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 9:
                if (state != 3)
                    GameAssets.pterodactyl2Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.pterodactyl2Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 10:
                if (state != 3)
                    GameAssets.pterodactyl3Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.pterodactyl3Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 11:
                if (state != 3)
                    GameAssets.ukeleleSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.ukeleleSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 12:
                if (state != 3)
                    GameAssets.maracaaSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.maracaaSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 20:
                // Type 20 draws its attack and death rows specially. In state 5 it also draws the
                // death effect from waveOffsets while waveY < y + height - 20; starting 30 above y
                // and moving down 3 per tick, this lasts about 25 ticks if y does not change.
                if (state == 3 || state == 4 || state == 5)
                {
                    if (state == 5)
                    {
                        GameAssets.boss1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                        if (waveY < (y + height) - 20)
                            GameAssets.weaponBoss1Sheet.drawFrame(waveOffsets[waveIndex], waveX, waveY, facing, g);
                        break;
                    }
                    if (state == 3)
                    {
                        GameAssets.boss1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                        if (animations[state][attackFrame] == 14)
                        {
                            if (facing == 0)
                            {
                                GameAssets.boss1Part0Sheet.drawFrame(0, x + width, y + 38, facing, g);
                                break;
                            }
                            GameAssets.boss1Part0Sheet.drawFrame(0, x - 34, y + 38, facing, g);
                        } else
                        if (animations[state][attackFrame] == 16)
                        {
                            if (facing == 0)
                            {
                                GameAssets.boss1Part1Sheet.drawFrame(0, x - 8, y + 39, facing, g);
                                break;
                            }
                            GameAssets.boss1Part1Sheet.drawFrame(0, x + width, y + 39, facing, g);
                        }
                        break;
                    }
                    if (state == 4)
                    {
                        GameAssets.boss1Sheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                        if (animations[state][attackFrame] == 22)
                        {
                            if (facing == 0)
                            {
                                GameAssets.boss1Part2Sheet.drawFrame(0, x + width, y + 6, facing, g);
                                break;
                            }
                            GameAssets.boss1Part2Sheet.drawFrame(0, x - 28, y + 6, facing, g);
                        } else
                        if (animations[state][attackFrame] == 23)
                        {
                            if (facing == 0)
                            {
                                GameAssets.boss1Part3Sheet.drawFrame(0, x + width, y + 59, facing, g);
                                break;
                            }
                            GameAssets.boss1Part3Sheet.drawFrame(0, x - 11, y + 59, facing, g);
                        }
                        break;
                    }
                } else
                {
                    GameAssets.boss1Sheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                }
                break;

            case 21:
                // Type 21 selects by its action flags instead of by state; in state 1 it draws the
                // hop picture chosen by subState.
                if (!attacking && !charging && !fleeing)
                {
                    if (state == 1)
                        GameAssets.yamchaSheet.drawFrame(animations[state][subState], x, y, facing, g);
                    else
                        GameAssets.yamchaSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                } else
                {
                    GameAssets.yamchaSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                }
                break;

            case 22:
                // Type 22 is drawn with its bob offset, and while it carries its drop a bomb
                // sprite is drawn under it at the point from which the drop is later released.
                GameAssets.puarSheet.drawFrame(animations[state][frameIndex], x, y + bobOffset, facing, g);
                if (fleeing)
                    GameAssets.bombSheet.drawFrame(0, x + width / 4, (y + height / 2) + 5 + bobOffset, facing, g);
                break;

            case 23:
                if (!attacking && !fleeing)
                    GameAssets.krillinSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.krillinSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 24:
                if (!attacking && !fleeing)
                    GameAssets.drumSheet.drawFrame(animations[state][frameIndex], x, y, facing, g);
                else
                    GameAssets.drumSheet.drawFrame(animations[state][attackFrame], x, y, facing, g);
                break;

            case 25:
                // Type 25 is drawn 39 above y, and not at all while hidden.
                if (!hidden)
                    if (!attacking && !fleeing && !charging)
                        GameAssets.piccoloSheet.drawFrame(animations[state][frameIndex], x, y - 39, facing, g);
                    else
                        GameAssets.piccoloSheet.drawFrame(animations[state][attackFrame], x, y - 39, facing, g);
                break;
            }
        }
        catch(ArrayIndexOutOfBoundsException exception)
        {
            // Any index outside a row is caught here: the frame is skipped and state, frameIndex
            // and attackFrame are printed to the console, instead of the exception propagating.
            System.out.println((new StringBuffer()).append("Loi paint Enenmy: flag: ").append(state).append("   frame: ").append(frameIndex).append("    frame atk: ").append(attackFrame).toString());
        }
    }
}
