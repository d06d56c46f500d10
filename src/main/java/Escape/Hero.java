/*
 * Models the climbing hero as an animated sprite that jumps between the two edges of the play
 * column. After construction it drops to the floor and plays its run frames for a few ticks. After
 * that, each jump request launches it sideways toward the opposite edge with upward velocity and
 * gravity, and on reaching that edge it stops and slides down under lighter gravity. GameScreen
 * calls updateBounds each tick with the scroll position, reads lastDy to scroll the view and sets
 * jumpRequested from input. Falling below the view marks the hero as not alive, and stop freezes
 * it.
 */
package Escape;

import unnamed.AnimatedSprite;
import unnamed.ResourceManager;

public final class Hero
    extends AnimatedSprite
{
    private int[] leftJumpFrames =
    {
        8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12, 12, 13, 13, 13, 13
    };
    private int[] landFrames =
    {
        14, 14, 14, 14, 15, 15, 15, 15, 16, 16, 16, 16, 17, 17, 17, 17,
        18, 18, 18, 18, 19, 19, 19, 19,
        20, 20, 20, 20, 21, 21, 21, 21
    };
    private int[] rightJumpFrames =
    {
        24, 24, 24, 25, 25, 25, 26, 26, 26, 27, 27, 27, 22, 22, 22, 22, 23, 23,
        23, 23
    };
    private int[] fallFrames =
    {
        28, 28, 28, 28, 29, 29, 29, 29, 30, 30, 30, 30, 31, 31, 31, 31,
        32, 32, 32, 32, 33, 33, 33, 33, 34, 34, 34, 34, 35, 35, 35, 35
    };
    private int[] runFrames =
    {
        4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6
    };
    private int[] idleFrames =
    {
        0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1
    };
    private int[] hitFrames =
    {
        13, 13, 13, 13, 13, 12, 12, 12, 12, 12, 13, 13, 13, 22, 22, 22, 23,
        23, 23, 23, 23
    };
    /**
     * Set by GameScreen input and consumed by update; requests made during the entry sequence are
     * discarded.
     */
    boolean jumpRequested;
    private boolean jumpingLeft;
    private boolean jumpingRight;
    /**
     * Read by GameScreen to ignore input in mid-jump.
     */
    boolean jumping;
    private boolean landed;
    private boolean alive;
    /**
     * Read by GameScreen to hold off scoring until the entry sequence ends.
     */
    boolean entering;
    private boolean dropping;
    private int velocityX;
    private int velocityY;
    private int jumpStep;
    private int jumpSpeed;
    private int levelWidth;
    private int screenHeight;
    private int runGravity;
    private int jumpGravity;
    private int currentGravity;
    /**
     * Vertical step of this tick while the hero is at or above the view midline, else 0;
     * GameScreen scrolls the layers by it.
     */
    int lastDy;
    private int fallSpeed;
    private int minX;
    private int maxX;
    /**
     * Middle of the current view in world coordinates; at or above it the view follows the hero.
     */
    private int midlineY;
    private int floorY;
    private int frameCounter;
    /**
     * Lowest y, in world coordinates, before the hero counts as fallen out of view; kept in step
     * with scrolling by updateBounds.
     */
    private int bottomLimit;
    private int jumpOffset;
    private int animationState; // 0: hit, 1: landed,
    // 4: jumping rightwards, 5: jumping leftwards
    private boolean frozen;


    /**
     * Passes the image height as both frame dimensions. Example: tileSize 24, xMin 24, xMax 216
     * and a 40-pixel-wide frame give jumpOffset 8, minX 16 and maxX 216-40+4 = 180.
     */
    public Hero(int tileSize, int levelWidth, int screenHeight,
                int xMin, int xMax)
    {

        super("/img/hero.png",
                ResourceManager.getInstance().getImage("/img/hero.png").getHeight(),
                ResourceManager.getInstance().getImage("/img/hero.png").getHeight());

        this.levelWidth = levelWidth;
        this.screenHeight = screenHeight;

        jumpOffset = tileSize / 3;

        // The horizontal limits: the edges of the play column pushed outward by a third of a tile.
        minX = xMin - jumpOffset;
        maxX = xMax - getWidth() + jumpOffset / 2;
        midlineY = this.screenHeight / 2;

        setPosition(minX, 0);

        // A jump moves one tile sideways per tick and starts with an upward speed of one tile per
        // tick.
        jumpStep = tileSize;
        jumpSpeed = tileSize;

        // The entry drop ends near this y, five pixels above the bottom edge.
        floorY = this.screenHeight - (getHeight() + 5);

        velocityX = 0;
        velocityY = 0;
        currentGravity = 0;
        runGravity = 1;
        jumpGravity = 2;
        lastDy = 0;

        fallSpeed = 6;
        frozen = false;
        jumpRequested = false;
        jumpingLeft = false;
        jumpingRight = false;
        jumping = false;
        landed = false;
        alive = true;
        // entering starts as true, so the first updates drop the hero to the floor and play the run
        // frames before control is handed over.
        entering = true;
        dropping = true;

        setFrameSequence(idleFrames);
        // After landing on the floor, the entry lasts runFrames.length - 1 = 11 ticks.
        frameCounter = runFrames.length - 1;
    }

    public final void updateBounds(int scrollPos)
    {
        bottomLimit = scrollPos + (screenHeight - (getHeight() + 5));
        midlineY = scrollPos + screenHeight / 2;
    }

    /**
     * Runs one tick in one of three modes: frozen keeps the hero still, entering drops it and runs
     * in place, and otherwise it handles jumps, gravity, wall stops and falling out of view.
     */
    public final void update()
    {
        if (frozen)
        {
            lastDy = 0;
            move(0, 0);
        } else if (entering)
        {
            nextFrame();

            if (dropping)
            {
                if(dropping)
                    move(0, fallSpeed);

                // The drop ends on the first tick past floorY, up to fallSpeed pixels beyond it.
                if (getY() > floorY)
                {
                    dropping = false;
                    move(0, 0);
                    setFrameSequence(runFrames);
                }
            }

            if (!dropping && entering)
            {
                frameCounter--;
                jumpRequested = false;

                if (frameCounter <= 0)
                {
                    entering = false;
                }
            }
        } else
        {
            // After falling out of view the hero stays still until the next jump request revives
            // it.
            if (!alive)
                if (jumpRequested)
                    alive = true;

            if (jumpRequested && !jumping)
            {
                currentGravity = jumpGravity;
                jumpRequested = false;

                // The jump heads away from the half of the screen the hero is on. If x equals
                // exactly half of levelWidth neither branch runs, so velocityX and the direction
                // flags keep their previous values.
                if (getX() < levelWidth / 2)
                {
                    jumpingRight = true;
                    jumpingLeft = false;
                    animationState = 4;
                    velocityX = jumpStep;
                    setFrameSequence(leftJumpFrames);
                } else if (getX() > levelWidth / 2)
                {
                    jumpingLeft = true;
                    jumpingRight = false;
                    animationState = 5;
                    velocityX = -jumpStep;
                    setFrameSequence(rightJumpFrames);
                }

                jumping = true;
                velocityY = -jumpSpeed;
            }

            if (alive)
            {
                // Gravity is only added above floorY. With 24-pixel tiles the first jump step is
                // -22, then -20, -18 and so on.
                if (getY() < floorY)
                    velocityY += currentGravity;

                if (jumping)
                {
                    if (jumpingRight)
                    {
                        // Reaching the far edge ends the jump: motion stops and run gravity takes
                        // over, so from then on the downward speed grows by one pixel each tick
                        // and the hero slides down the wall.
                        if (getX() >= maxX)
                        {
                            jumping = false;
                            velocityX = 0;
                            lastDy = 0;
                            velocityY = 0;
                            currentGravity = runGravity;

                            if (animationState == 4)
                            {
                                setFrameSequence(landFrames);
                                animationState = 1;
                            }
                        }
                    }

                    if (jumpingLeft)
                    {
                        if (getX() <= minX)
                        {
                            jumping = false;
                            velocityX = 0;
                            lastDy = 0;
                            velocityY = 0;
                            currentGravity = runGravity;

                            if (animationState == 5)
                            {
                                setFrameSequence(fallFrames);
                                animationState = 1;
                            }
                        }
                    }

                    // Below the midline the hero moves on screen; at or above it lastDy passes the
                    // step to GameScreen so the view scrolls with it.
                    if (getY() > midlineY)
                    {
                        lastDy = 0;
                        move(velocityX, velocityY);
                    } else
                    {
                        lastDy = velocityY;
                        move(velocityX, velocityY);
                    }
                } else if (!jumping)
                {
                    lastDy = 0;
                    move(velocityX, velocityY);
                }

                if (!landed && getY() == midlineY)
                    landed = true;
            }

            // Falling below the view clears alive; the hit frames play if the hero had landed on a
            // wall.
            if (getY() > bottomLimit)
            {
                if (animationState == 1)
                {
                    setFrameSequence(hitFrames);
                    animationState = 0;
                }
                alive = false;
            }

            nextFrame();
        }
    }

    /**
     * Freezes the hero whatever the argument; nothing in this class clears frozen afterwards.
     */
    public final void stop(boolean value)
    {
        frozen = true;

}
}
