/*
 * Places trap sprites just above a scrolling view at fixed scroll intervals and drops them once
 * they fall below it. Each update call snaps the scroll offset to a step grid sized from the view
 * height and the current difficulty. Moving into a new step makes one roll, which yields no trap,
 * a static trap or an animated trap. New sprites go into the shared SpriteList and into tracking
 * vectors. cleanup prunes them against the offset saved by the last update and advances animated
 * traps one frame.
 */
package Escape;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

import unnamed.AnimatedSprite;
import unnamed.Level;
import unnamed.MathUtil;
import unnamed.SpriteList;

/**
 * Spawns traps on alternating sides as the scroll advances. Difficulty rises every rollsPerLevel
 * rolls, which shortens the spacing between rolls.
 */
public final class TrapSpawner {
    /**
     * Static traps only; cleanup prunes it and removes the same sprites from spriteGroup.
     */
    private Vector staticTraps;
    /**
     * Animated traps; cleanup steps each one's frame, so only sprites listed here animate.
     */
    private Vector dynTraps;
    /**
     * Both kinds together, returned by getTraps as this same vector, so callers see later
     * additions and removals.
     */
    private Vector allTraps;
    /**
     * One row per difficulty level, read by the roll in update; entries are the 0, 1 and 2 outcome
     * codes. Row 0 holds four 0 entries, and later rows hold fewer 0s and more 2s.
     */
    private static int[][] levelWeights = {
        {0, 0, 0, 0, 1, 2},
        {0, 0, 0, 0, 1, 2},
        {0, 0, 0, 1, 1, 2},
        {0, 0, 1, 1, 1, 2},
        {0, 0, 1, 1, 2, 2},
        {0, 1, 1, 2, 2, 2},
        {0, 1, 1, 2, 2, 2}
    };
    /**
     * Codes 1 to 3 select trapImage1 to trapImage3.
     */
    private final int[] staticTypeWeights = {1, 2, 3};
    /**
     * Codes 1 to 4 select dynTrapImage1 to dynTrapImage4; code 5 uses trapImage4 but still builds
     * it as an animated sprite.
     */
    private final int[] dynTypeWeights = {1, 2, 3, 4, 5};
    /**
     * Frame sequence for animated traps using frame indices 0 to 3, 57 entries long, advanced one
     * entry per cleanup call.
     */
    private int[] dynTrapFrames = {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 0, 0, 0};
    /**
     * Cleared on entry to update and set again on exit; a call that arrives while it is cleared
     * skips the spawn logic.
     */
    private boolean idle;
    private boolean spawnLeft;
    private boolean spawnRight;
    private boolean spawnStatic;
    private boolean spawnDyn;
    private boolean skipSpawn;
    /**
     * gapMin + gapMax is the scroll distance between rolls, and gapMax also bounds the random
     * extra offset of a placed trap.
     */
    private int gapMax;
    private int gapMin;
    /**
     * Counts every roll, including those that place nothing; it picks the difficulty level and is
     * never reset.
     */
    private int spawnCount;
    private int difficultyLevel;
    private AnimatedSprite staticSprite;
    private AnimatedSprite dynSprite;
    private SpriteList spriteGroup;
    private String currentTrapImage;
    private String trapImage1;
    private String trapImage2;
    private String trapImage3;
    private String trapImage4;
    private String dynTrapImage1;
    private String dynTrapImage2;
    private String dynTrapImage3;
    private String dynTrapImage4;
    private int stepCount;
    /**
     * Scroll offset snapped to the step grid at the last roll; a new roll happens only when the
     * snapped value differs from it.
     */
    private int lastStep;
    private int currentStep;
    private int rollsPerLevel;
    private int leftX;
    private int rightX;
    private int spawnOffset;
    private int baseY;
    /**
     * Negated offset from the last update; cleanup treats scrollY + viewHeight as the bottom edge
     * for pruning.
     */
    private int scrollY;
    private int viewHeight;
    private int imageFrame;
    /**
     * Counts rolls, skipped ones included, so the side alternates per roll rather than per placed
     * trap.
     */
    private int spawnIndex;

    /**
     * Theme 2 picks the grass image set and theme 4 the tree set; any other theme leaves every
     * image path null. Both x bounds are shifted left by mapOffset.
     */
    public TrapSpawner(int screenW, int viewH, int leftBound, int rightBound, int mapOffset, int theme) {
        this.staticTraps = new Vector();
        this.dynTraps = new Vector();
        this.allTraps = new Vector();
        if (theme == 2) {
            this.trapImage1 = "/img_grass_location/trap1.png";
            this.trapImage2 = "/img_grass_location/trap2.png";
            this.trapImage3 = "/img_grass_location/trap3.png";
            this.trapImage4 = "/img_grass_location/trap4.png";
            this.dynTrapImage1 = "/img_grass_location/trapDyn1.png";
            this.dynTrapImage2 = "/img_grass_location/trapDyn2.png";
            this.dynTrapImage3 = "/img_grass_location/trapDyn3.png";
            this.dynTrapImage4 = "/img_grass_location/trapDyn4.png";
        } else if (theme == 4) {
            this.trapImage1 = "/img_tree_location/trap1.png";
            this.trapImage2 = "/img_tree_location/trap2.png";
            this.trapImage3 = "/img_tree_location/trap3.png";
            this.trapImage4 = "/img_tree_location/trap4.png";
            this.dynTrapImage1 = "/img_tree_location/trapDyn1.png";
            this.dynTrapImage2 = "/img_tree_location/trapDyn2.png";
            this.dynTrapImage3 = "/img_tree_location/trapDyn3.png";
            this.dynTrapImage4 = "/img_tree_location/trapDyn4.png";
        }
        this.spriteGroup = new SpriteList();
        this.lastStep = 0;
        this.currentStep = 0;
        this.gapMin = 0;
        this.gapMax = 0;
        this.rollsPerLevel = 6;
        this.leftX = leftBound - mapOffset;
        this.rightX = rightBound - mapOffset;
        this.viewHeight = viewH;
        this.spawnIndex = 0;
        this.spawnStatic = false;
        this.spawnDyn = false;
        this.skipSpawn = false;
        this.spawnLeft = false;
        this.spawnRight = true;
        // Starting idle lets the first update run.
        this.idle = true;
    }

    public final void update(int scrollOffset) {
        if (this.idle) {
            this.idle = false;
            this.baseY = scrollOffset;
            this.scrollY = -scrollOffset;
            // With rollsPerLevel 6, spawnCount 0–5 gives level 0, 6–11 level 1, 12–17 level 2,
            // 18–23 level 3, and 24 and up level 4. Higher levels divide viewHeight by larger
            // numbers, so the step shrinks.
            if (this.spawnCount < this.rollsPerLevel) {
                this.difficultyLevel = 0;
                this.gapMin = this.viewHeight / 2;
                this.gapMax = this.viewHeight / 5;
            } else if (this.spawnCount >= this.rollsPerLevel && this.spawnCount < this.rollsPerLevel << 1) {
                this.difficultyLevel = 1;
                this.gapMin = this.viewHeight / 3;
                this.gapMax = this.viewHeight / 6;
            } else if (this.spawnCount >= this.rollsPerLevel << 1 && this.spawnCount < this.rollsPerLevel * 3) {
                this.difficultyLevel = 2;
                this.gapMin = this.viewHeight / 4;
                this.gapMax = this.viewHeight / 7;
            } else if (this.spawnCount >= this.rollsPerLevel * 3 && this.spawnCount < this.rollsPerLevel << 2) {
                this.difficultyLevel = 3;
                this.gapMin = this.viewHeight / 5;
                this.gapMax = this.viewHeight / 8;
            } else if (this.spawnCount >= this.rollsPerLevel << 2) {
                this.difficultyLevel = 4;
                this.gapMin = this.viewHeight / 6;
                this.gapMax = this.viewHeight / 10;
            }
            // The step is gapMin + gapMax. For example, viewHeight 300 at level 0 gives 150 + 60 =
            // 210, and scrollOffset 450 snaps to currentStep 420. The sum must not be zero, which
            // needs viewHeight of at least 2 at level 0 and at least 6 at level 4.
            this.stepCount = scrollOffset / (this.gapMin + this.gapMax);
            this.currentStep = this.stepCount * (this.gapMin + this.gapMax);
            // Any change in the snapped offset, up or down, counts as a roll. A level change
            // alters the step too. With viewHeight 300, six rolls end at lastStep 1260 with step
            // 210. Level 1 then uses step 150, so the same offset snaps to 1200 and rolls at once.
            if (this.lastStep != this.currentStep) {
                this.spawnCount++;
                this.lastStep = this.currentStep;
                // 0 = no trap, 1 = static trap, 2 = animated trap
                int weightResult = MathUtil.pickRandom(levelWeights[this.difficultyLevel]);
                int typeResult;
                if (weightResult == 0) {
                    this.skipSpawn = true;
                    this.spawnStatic = false;
                    this.spawnDyn = false;
                } else if (weightResult == 1) {
                    this.spawnStatic = true;
                    this.spawnDyn = false;
                    this.skipSpawn = false;
                    typeResult = MathUtil.pickRandom(this.staticTypeWeights);
                    if (typeResult == 1) {
                        this.currentTrapImage = this.trapImage1;
                    } else if (typeResult == 2) {
                        this.currentTrapImage = this.trapImage2;
                    } else if (typeResult == 3) {
                        this.currentTrapImage = this.trapImage3;
                    }
                    this.imageFrame = 1;
                } else if (weightResult == 2) {
                    this.spawnDyn = true;
                    this.spawnStatic = false;
                    this.skipSpawn = false;
                    typeResult = MathUtil.pickRandom(this.dynTypeWeights);
                    if (typeResult == 1) {
                        this.currentTrapImage = this.dynTrapImage1;
                    } else if (typeResult == 2) {
                        this.currentTrapImage = this.dynTrapImage2;
                    } else if (typeResult == 3) {
                        this.currentTrapImage = this.dynTrapImage3;
                    } else if (typeResult == 4) {
                        this.currentTrapImage = this.dynTrapImage4;
                    } else if (typeResult == 5) {
                        this.currentTrapImage = this.trapImage4;
                    }
                }
                this.spawnIndex++;
                if (!this.skipSpawn) {
                    // The trap sits at y = -(scrollOffset + r), with r from MathUtil.randomInt(0,
                    // gapMax), in the same negated coordinates that cleanup compares against
                    // scrollY.
                    this.spawnOffset = this.baseY + MathUtil.randomInt(0, this.gapMax);
                    // The first roll makes spawnIndex 1 and places on the right, the second on the
                    // left, and so on, even when a roll in between placed nothing.
                    if (this.spawnIndex % 2 == 0) {
                        this.spawnLeft = true;
                        this.spawnRight = false;
                    } else {
                        this.spawnRight = true;
                        this.spawnLeft = false;
                    }
                    if (this.spawnStatic) {
                        this.staticSprite = Level.createSprite(this.currentTrapImage, this.imageFrame);
                        if (this.spawnRight) {
                            // Static traps are mirrored on the right side. Animated traps are
                            // mirrored on the left side instead.
                            this.staticSprite.setTransform(Sprite.TRANS_MIRROR);
                            this.staticSprite.setPosition(this.rightX, -this.spawnOffset);
                        } else if (this.spawnLeft) {
                            this.staticSprite.setPosition(this.leftX, -this.spawnOffset);
                        }
                        // Each sprite goes into spriteGroup and into both its kind's vector and
                        // allTraps, and cleanup removes it from all three.
                        this.spriteGroup.addSprite(this.staticSprite);
                        this.staticTraps.addElement(this.staticSprite);
                        this.allTraps.addElement(this.staticSprite);
                    }
                    if (this.spawnDyn) {
                        // Replaces the value left by any earlier static roll, so animated traps
                        // are always created with 4.
                        this.imageFrame = 4;
                        this.dynSprite = Level.createSprite(this.currentTrapImage, this.imageFrame);
                        this.dynSprite.setFrameSequence(this.dynTrapFrames);
                        if (this.spawnRight) {
                            this.dynSprite.setPosition(this.rightX, -this.spawnOffset);
                        } else if (this.spawnLeft) {
                            this.dynSprite.setTransform(Sprite.TRANS_MIRROR);
                            this.dynSprite.setPosition(this.leftX, -this.spawnOffset);
                        }
                        this.spriteGroup.addSprite(this.dynSprite);
                        this.dynTraps.addElement(this.dynSprite);
                        this.allTraps.addElement(this.dynSprite);
                    }
                }
            }
        }
        // Set again even when the guard skipped the body.
        this.idle = true;
    }

    public final Vector getTraps() {
        return this.allTraps;
    }

    /**
     * Drops traps whose y is greater than scrollY + viewHeight, then steps every remaining
     * animated trap one frame. It relies on the scrollY left by the latest update, and before any
     * update scrollY is 0.
     */
    public final void cleanup() {
        int i;
        AnimatedSprite sprite;
        // Each loop runs backwards, so removing the element at i only shifts entries that were
        // already checked.
        for (i = this.staticTraps.size() - 1; i >= 0; i--) {
            sprite = (AnimatedSprite) this.staticTraps.elementAt(i);
            if (sprite.getY() > this.scrollY + this.viewHeight) {
                this.staticTraps.removeElement(sprite);
                this.spriteGroup.removeSprite(sprite);
            }
        }
        for (i = this.dynTraps.size() - 1; i >= 0; i--) {
            sprite = (AnimatedSprite) this.dynTraps.elementAt(i);
            if (sprite.getY() > this.scrollY + this.viewHeight) {
                this.dynTraps.removeElement(sprite);
                this.spriteGroup.removeSprite(sprite);
            }
        }
        // allTraps is pruned by the same test without touching spriteGroup, because the two loops
        // above already removed those sprites from it.
        for (i = this.allTraps.size() - 1; i >= 0; i--) {
            sprite = (AnimatedSprite) this.allTraps.elementAt(i);
            if (sprite.getY() > this.scrollY + this.viewHeight) {
                this.allTraps.removeElement(sprite);
            }
        }
        // Runs after pruning, so only the kept animated traps advance.
        for (i = this.dynTraps.size() - 1; i >= 0; i--) {
            ((AnimatedSprite) this.dynTraps.elementAt(i)).nextFrame();
        }
    }

    /**
     * Returns the one SpriteList created in the constructor, which update adds to and cleanup
     * removes from.
     */
    public final SpriteList getSpriteGroup() {
        return this.spriteGroup;
    }
}
