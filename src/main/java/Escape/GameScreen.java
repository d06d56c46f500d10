/*
 * Drives the game canvas through three kinds of level: level 0 shows the location picker, levels 1
 * and 3 show a title card with lines of text, and levels 2 and 4 run the climbing game on the
 * grass or tree tile maps. setLevel builds the state for a level, update advances the hero,
 * scrolling, traps and difficulty each tick, and paint draws whichever mode applies. Input
 * handlers forward to the picker on level 0, leave the title card through advanceLevel, or request
 * hero jumps during play. A gameplay level is only built when onTitle is false and canStart is
 * true, which advanceLevel arranges. After a hit, once the movement controller finishes, the best
 * score and the unlock value are saved and a game-over menu event fires.
 */
package Escape;

import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.manager.Event;
import com.rennolix.efw.manager.Settings;
import com.rennolix.efw.manager.UserCanvas;
import com.rennolix.efw.manager.ag;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.midlet.MIDlet;

import unnamed.AnimatedSprite;
import unnamed.Clock;
import unnamed.FontManager;
import unnamed.GameTimer;
import unnamed.Level;
import unnamed.LevelManager;
import unnamed.LookupTables;
import unnamed.MovementController;
import unnamed.RecordEntry;
import unnamed.ResourceManager;
import unnamed.SpriteList;
import unnamed.Texts;
import unnamed.TileScroller;

public final class GameScreen extends UserCanvas
{

    private TileScroller farLayer;
    private TileScroller nearLayer;
    private MovementController movementController;
    private TrapSpawner obstacleSet;
    private Hero hero;
    private SpriteList worldLayer;
    private SpriteList menuLayer;
    private LayerManager frontLayers;
    private LayerManager backLayers;
    private LevelSelectScreen levelSelect;
    private AnimatedSprite menuSprite;
    private AnimatedSprite bugSprite;
    private AnimatedSprite secondBugSprite;
    /**
     * Cleared on the first hit; update ends the level once it is false and the movement controller
     * has finished.
     */
    private boolean collisionsActive;
    /**
     * Once true, update skips all game logic and paint stops recomputing distance and score.
     */
    private boolean levelFinished;
    /**
     * Set the first time distance enters stage 1; from then on the bug sprites animate and take
     * part in collisions.
     */
    private boolean passedThreshold;
    private boolean levelReady;
    /**
     * Set by the first jump request; score and difficulty are only computed and drawn after it.
     */
    private boolean jumped;
    private int tileSize;
    private int levelId;
    /**
     * Horizontal view-window offsets that center each tile map on the screen; computed in
     * setLevel.
     */
    private int nearOffsetX;
    private int farOffsetX;
    private int columnCount;
    /**
     * Edges of the eight-tile play column centered on the screen, shared with Hero and
     * TrapSpawner.
     */
    private int leftBound;
    private int rightBound;
    /**
     * Static, so the count survives new GameScreen instances within the process; compared against
     * MidletEscape.lastLevelValue in advanceLevel.
     */
    private static int completedLevels;
    private int scrollOffset;
    /**
     * Ranges from 0 to 4; set from distance in paint and read in update to decide how far the bugs
     * rise into view.
     */
    private int difficultyStage;
    /**
     * Height of the hero above its starting floor position in pixels, recomputed on each painted
     * frame.
     */
    private int distance;
    private int stageDistance;
    private int bugY;
    private int secondBugY;
    /**
     * Highest distance reached in this run.
     */
    private int score; 
    private int screenWidth;
    private int screenHeight;
    private int finalScore;
    private int centerX;
    private int centerY;
    /**
     * Guards against rebuilding a running level: setLevel clears it when it builds level 2 or 4,
     * and advanceLevel sets it again.
     */
    private boolean canStart = true;
    /**
     * True while the title card of level 1 or 3 is shown; input on the card clears it and calls
     * advanceLevel, and game over sets it again.
     */
    private boolean onTitle = true;

    /**
     * Frame sequence for both bugs: five ticks of frame 0, then five of frame 1.
     */
    private int[] bugPattern =
    {
        0, 0, 0, 0, 0, 1, 1, 1, 1, 1
    };
    private String backgroundPath;
    private Clock clock;

    public GameScreen(MIDlet parent)
    {
    }

    /**
     * Builds the state for the given level. Level 0 makes the picker; 1 and 3 set the background
     * and, while onTitle, the title card; 2 and 4 reset every gameplay field and create layers,
     * hero, traps and bugs, but only when onTitle is false and canStart is true. Negative values
     * change nothing, and ids above 4 only clear levelSelect and store levelId.
     */
    public final void setLevel(int newLevel)
    {
        if (newLevel == 0)
        {
            levelSelect = new LevelSelectScreen("levelsss");
            levelSelect.layoutScreen(GameTimer.getInstance().getScreenWidth(),
                               GameTimer.getInstance().getScreenHeight());

        }

        if (newLevel > 0)
        {
            // paint and the input handlers only touch levelSelect while the current level is 0.
            levelSelect = null;

            levelId = newLevel;

            if (levelId == 1)
                backgroundPath = "/img_grass_location/screen_1.jpg";

            if (levelId == 3)
                backgroundPath = "/img_tree_location/screen_2.jpg";

            if (levelId == 1 || levelId == 3)
            {
                if (onTitle)
                {
                    menuLayer = new SpriteList();

                    menuSprite = Level.createSprite(backgroundPath, 1);
                    menuSprite.setPosition(GameTimer.getInstance().getScreenWidth() / 2 -menuSprite.getWidth() / 2,
                             GameTimer.getInstance().getScreenHeight() / 2 -menuSprite.getHeight() / 2);
                    menuLayer.addSprite(menuSprite);

                    // The title text in paint is laid out relative to this screen center.
                    centerX = GameTimer.getInstance().getScreenWidth() / 2;
                    centerY = GameTimer.getInstance().getScreenHeight() / 2;
                    System.out.println("w_x = " + centerX);
                    System.out.println("h_y = " + centerY);
                }
            }

            if ((levelId == 2 || levelId == 4) && !onTitle && canStart)
            {
                canStart = false;
                // update returns early until levelReady is set again at the end of this block.
                levelReady = false;

                // Saves the current unlock value on every level start, so it persists even if the
                // run never reaches game over.
                Settings settings = EMidlet.getInstance().getSettings();
                settings.set(
                    new RecordEntry("lastlevel", Integer.toString(MidletEscape.lastLevelValue)));
                
                worldLayer = new SpriteList();
                frontLayers = new LayerManager();
                backLayers = new LayerManager();
                clock = new Clock();
                movementController = new MovementController(worldLayer);

                levelFinished = false;
                collisionsActive = true;
                passedThreshold = false;
                jumped = false;
                difficultyStage = 0;
                // Example: on a 240-pixel-wide screen stageDistance is 300, so stage 1 starts
                // above 300 pixels climbed, stage 2 above 900, stage 3 above 1500 and stage 4
                // above 2100.
                stageDistance = GameTimer.getInstance().getScreenWidth() + 60;
                scrollOffset = 0;
                finalScore = 0;
                score = 0;

                screenWidth = GameTimer.getInstance().getScreenWidth();
                screenHeight = GameTimer.getInstance().getScreenHeight();
       
                if (levelId == 2)
                {
                    // tileSize is the tile image's height, and the offset centers the first map:
                    // with 16 columns, 24-pixel tiles and a 240-pixel screen it is 16/2*24-120 =
                    // 72. The halving happens first, so an odd column count rounds down.
                    tileSize
                    = ResourceManager.getInstance().getImage("/img_grass_location/fon_1.png").getHeight();
                    nearOffsetX = LookupTables.
                                  grassNearMaps[0][0].length / 2 *
                                  tileSize -
                                  screenWidth / 2;
                    farOffsetX = LookupTables.grassFarMaps[0][0].length / 2 *
                                  tileSize -
                                  screenWidth / 2;
                }

                if (levelId == 4)
                {
                    tileSize
                    = ResourceManager.getInstance().getImage("/img_tree_location/fon_2.png").
                      getHeight();
                    nearOffsetX = LookupTables.
                                  treeNearMaps[0][0].length / 2 * tileSize -
                                  screenWidth / 2;
                    farOffsetX = LookupTables.
                                  treeFarMaps[0][0].length / 2 * tileSize -
                                  screenWidth / 2;
                }

                // With a 240-pixel screen and 24-pixel tiles, leftBound = 120-96 = 24 and
                // rightBound = 216.
                columnCount = 8;
                leftBound = screenWidth / 2 - (columnCount / 2) * tileSize;
                rightBound = screenWidth / 2 + (columnCount / 2) * tileSize;

                // Hero and traps receive the same bounds, so jumps and spawned traps line up on
                // the column edges.
                hero = new Hero(tileSize, screenWidth, screenHeight, leftBound,
                                rightBound);
                obstacleSet = new TrapSpawner(screenWidth, screenHeight,
                                                            leftBound, rightBound,
                                                            tileSize, levelId);

                if (levelId == 2)
                {
                    nearLayer = new TileScroller(frontLayers,
                            "/img_grass_location/fon_1.png",
                            tileSize,
                            0);
                    farLayer = new TileScroller(backLayers,
                            "/img_grass_location/fon1.png",
                            tileSize,
                            0);

                    nearLayer.setTileMap(LookupTables.
                                               grassNearMaps, 0);
                    farLayer.setTileMap(LookupTables.
                                               grassFarMaps, 0);
                }
                if (levelId == 4)
                {
                    nearLayer = new TileScroller(frontLayers,
                            "/img_tree_location/fon_2.png",
                            tileSize,
                            0);
                    farLayer = new TileScroller(backLayers,
                            "/img_tree_location/fon2.png",
                            tileSize,
                            0);

                    nearLayer.setTileMap(LookupTables.
                                               treeNearMaps, 0);
                    farLayer.setTileMap(LookupTables.
                                               treeFarMaps, 0);
                }

                if (levelId == 2 || levelId == 4)
                {
                    nearLayer.setLayout(
                            screenWidth, screenHeight, tileSize);
                    farLayer.setLayout(
                            screenWidth, screenHeight, tileSize);
                }

                // The first bug is set to frame 2 before its sequence is assigned; both bugs then
                // use bugPattern but only advance once passedThreshold is set.
                bugSprite = Level.createSprite("/img/bug.png", 3);
                bugSprite.setFrame(2);
                bugSprite.setFrameSequence(bugPattern);

                secondBugSprite = Level.createSprite("/img/bug.png", 3);
                secondBugSprite.setFrameSequence(bugPattern);

                // Marks the level as built so update starts running it.
                levelReady = true;
            }
        }
    }

    /**
     * Draws the picker with a heading on level 0, the title card for levels 1 and 3, and otherwise
     * the game. The game path paints the far layer, the near layer, the score, then the trap and
     * world sprites, so later items cover earlier ones. It also updates distance, score and
     * difficulty stage, so these only change when frames are painted.
     */
    public final void paint(Graphics g)
    {
        if (LevelManager.getInstance().getCurrentLevel() == 0)
        {   levelSelect.paint(g);
            FontManager.getInstance().setFont(FontManager.getInstance().getFont("font_comic"));
            FontManager.getInstance().drawString(g,
                               Texts.get("locationSelect"),
                               GameTimer.getInstance().getScreenWidth() / 2 -
                               FontManager.getInstance().stringWidth(
                                   Texts.get("locationSelect")) / 2,
                               GameTimer.getInstance().getScreenHeight() / 2 - 95);
        } else if (levelId == 1 || levelId == 3)
        {
            g.setColor(0xffffff);
            g.fillRect(0, 0, GameTimer.getInstance().getScreenWidth(), GameTimer.getInstance().getScreenHeight());

            menuLayer.paint(g, 0, 0);

            FontManager.getInstance().setFont(FontManager.getInstance().getFont("font_10"));
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_1"),
                               centerX - 33, centerY -120);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_11"),
                               centerX -33, centerY - 109);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_2"),
                               centerX - 33, centerY -98);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_22"),
                               centerX - 33, centerY - 87);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_3"),
                               centerX - 33, centerY -76);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_32"),
                               centerX - 33, centerY -66);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_4"),
                               centerX - 33, centerY -55);
            FontManager.getInstance().drawString(g,
                               Texts.get("kom_42"),
                               centerX -33, centerY - 45);

            FontManager.getInstance().setFont(FontManager.getInstance().getFont("space"));
            FontManager.getInstance().drawString(g,Texts.get("kom_5"),
                               (centerX + 77) -
                               FontManager.getInstance().stringWidth(Texts.get("kom_5")) /
                               2, centerY +43);
            FontManager.getInstance().drawString(g,Texts.get("kom_52"),
                               (centerX + 77) -
                               FontManager.getInstance().stringWidth(Texts.get("kom_52")) /
                               2, centerY + 97);
        } else
        {
            g.setColor(0);
            g.fillRect(0, 0, GameTimer.getInstance().getScreenWidth(), GameTimer.getInstance().getScreenHeight());

           // setViewWindow takes layer coordinates, so the scroll position selects the vertical
           // slice of the map and the fixed offset centers it horizontally.
           backLayers.setViewWindow(farOffsetX,
                                   farLayer.getScrollPosition(),
                                   screenWidth, screenHeight);
            backLayers.paint(g, 0, 0);

            frontLayers.setViewWindow(nearOffsetX,
                                   nearLayer.getScrollPosition(),
                                   screenWidth, screenHeight);
            frontLayers.paint(g, 0, 0);
            // Score and difficulty stay unchanged until the first jump, during the hero's entry
            // sequence, and after the level ends.
            if(!levelFinished && jumped && !hero.entering)             
            {
                g.setColor(0x00F31116);
                // Screen y grows downwards, so the height climbed is the starting bottom position
                // minus the current y: with screenHeight 320, hero height 40 and y = 100, distance
                // = -(100-280) = 180.
                distance = -(hero.getY() - (screenHeight - hero.getHeight()));
                if (distance >= score)
                {
                    score = distance;
                }
                // Comparisons are strict, so at exactly 3, 5 or 7 times stageDistance no branch
                // matches and the stage keeps its value. A lower distance inside an earlier range
                // sets that earlier stage again, while dropping below stageDistance changes
                // nothing.
                if (distance > stageDistance &&
                        distance < stageDistance * 3)
                {
                    passedThreshold = true;
                    difficultyStage = 1;
                }
                if (distance > (stageDistance * 3) &&
                        distance < (stageDistance * 5))
                {
                    difficultyStage = 2;
                }
                if (distance > (stageDistance * 5) &&
                        distance < (stageDistance * 7))
                {
                    difficultyStage = 3;
                }
                if (distance > (stageDistance * 7))
                {
                    difficultyStage = 4;
                }
                FontManager.getInstance().setFont(FontManager.getInstance().getFont("font_comic"));
                FontManager.getInstance().drawString(g,
                                   score + "",
                                   screenWidth / 2 -
                                   FontManager.getInstance().stringWidth(Texts.get("cnt")) / 2,
                                   screenHeight / 4);
            }
            // The sprite groups use the near layer's scroll position as the top of their clip
            // window, so traps, hero and bugs move with the near layer.
            obstacleSet.getSpriteGroup().setClipRect(0, nearLayer.getScrollPosition(),
                                      screenWidth, screenHeight);
            obstacleSet.getSpriteGroup().addSprite(hero);
            obstacleSet.getSpriteGroup().paint(g, 0, 0);

            worldLayer.setClipRect(0, nearLayer.getScrollPosition(),
                                    screenWidth, screenHeight);
            worldLayer.paint(g, 0, 0);
        }
    }

    /**
     * Keeps the best score per level under the key scorelevel followed by the level number, such
     * as scorelevel2. A missing or non-numeric stored value throws and counts as 0, and the new
     * score is written only if strictly greater, so a tie leaves the record as it is.
     */
    private static void saveBestScore( int levelForSave, int scoreForSave) {
      Settings settings = EMidlet.getInstance().getSettings();
      String scoreKey = "scorelevel"+levelForSave;
      int currentBestScore;
      try {
          currentBestScore = Integer.parseInt(settings.get(scoreKey));
      } catch (Exception e) {
        currentBestScore = 0;
      }
      if (scoreForSave > currentBestScore ) {
        settings.set(new RecordEntry(scoreKey, Integer.toString(scoreForSave)));
      }
    }
    /**
     * Starts the movement controller at the hero's position with an end value one screen height
     * below the hero's y, then hides and freezes the hero; update waits for the controller to
     * finish before ending the level.
     */
    private void handleHeroHit()
    {
        movementController.start(hero.getX(), hero.getY(),
                                           hero.getY() + screenHeight, 2);
        hero.setVisible(false);
        hero.stop(true);

    }

    /**
     * Called when the title card is dismissed. It re-arms canStart so the next setLevel for level
     * 2 or 4 builds a fresh run, counts the level, and fires SETCURRENTLEVEL with the argument
     * next.
     */
    private void advanceLevel()
    {
       canStart = true;
        completedLevels++;

        new Event(this,
                                               "SETCURRENTLEVEL", "next").fire();
        // After more than two completed levels, and only while ag.a().a_4() returns 0, the
        // activation screen menu is opened as well.
        if (completedLevels > 2 && ag.a().a_4() ==0)
        {
        	new Event(this,
        			"OPENMENU", "activationscreen").fire();
        }
        
        // Raises the unlock value by one when the count reaches it: with lastLevelValue 2, the
        // second completion makes it 3. It is written to settings at the next level start or game
        // over.
        if (completedLevels  >= MidletEscape.lastLevelValue)
        {
            MidletEscape.lastLevelValue = MidletEscape.lastLevelValue + 1;            
        }

    }

    /**
     * Runs one tick of play and does nothing on level 0, before a gameplay level is fully built,
     * or after the level ends. The layers scroll by the hero's movement from the previous tick,
     * then the hero moves. After that the traps are cleaned up and repositioned for the new scroll
     * and the hero's bounds follow the scroll, all before collisions are tested.
     */
    public final void update()
    {
         if (LevelManager.getInstance().getCurrentLevel() == 0 || !levelReady)
         {
             return;
        } else if (!levelFinished)
        {
                if (nearLayer != null)
                {
                    // lastDy carries the hero's vertical step while it is at or above the view
                    // midline and is 0 otherwise, so the view only follows the hero there.
                    nearLayer.scroll(hero.lastDy);
                }

                if (farLayer != null)
                {
                    // The far layer scrolls at one eleventh of the hero's movement, which creates
                    // a parallax effect.
                    farLayer.scroll(hero.lastDy / 11);
                }

                hero.update();
                obstacleSet.cleanup();

                scrollOffset = nearLayer.getScrollPosition();
                scrollOffset = -scrollOffset;
                obstacleSet.update(scrollOffset);
                hero.updateBounds(nearLayer.getScrollPosition());

                if (collisionsActive)
                {
                    Vector obstacles = obstacleSet.getTraps();

                    for (int i = obstacles.size() - 1;
                                                         i >= 0; i--)
                    {
                        AnimatedSprite obstacle = (AnimatedSprite)obstacles.
                                                        elementAt(i);

                        // Any overlapping trap counts as a hit; collisionsActive is only checked
                        // before the loop, so several traps hit in the same tick each call
                        // handleHeroHit.
                        if (hero.collidesWith(obstacle, true))
                        {
                            handleHeroHit();
                            collisionsActive = false;
                        }
                    }

                    // Bugs only hurt the hero after the first difficulty threshold, when they also
                    // start animating.
                    if (passedThreshold)
                    {
                        if (hero.collidesWith(bugSprite, true))
                        {
                            handleHeroHit();
                            collisionsActive = false;
                        }
                        if (hero.collidesWith(secondBugSprite, true))
                        {
                            handleHeroHit();
                            collisionsActive = false;
                        }
                    }
                }

                if (movementController != null)
                    movementController.update();

                // Game over waits for the post-hit movement to finish, so it plays out before the
                // menu opens.
                if (!collisionsActive &&
                        movementController.isFinished())
                {
                    levelFinished = true;
                    onTitle = true;
                    // The score is stored on level 2's entry whichever gameplay level was played.
                    finalScore = score;
                    saveBestScore(levelId, finalScore);
                    LevelManager.getInstance().getLevel(2).setScore(finalScore);
                    
                    LevelManager.getInstance().getLevel(2).refresh();


                    Settings settings = EMidlet.getInstance().getSettings();
                    settings.set(
                        new RecordEntry("lastlevel", Integer.toString(MidletEscape.lastLevelValue)));

                    new Event(this,
                            "OPENMENU", "gameoverscreen").fire();


                }
                // Each stage lifts the bugs further into view from the bottom edge: stage 1 shows
                // a quarter of their height, stage 2 a third, stage 3 half and stage 4 all of it.
                // With a 40-pixel bug, scroll 0 and a 320-pixel screen, stage 1 puts the top at
                // 310.
                if (difficultyStage == 1)
                {
                    bugY = nearLayer.getScrollPosition() + screenHeight -
                              bugSprite.getHeight() / 4;
                    secondBugY = nearLayer.getScrollPosition() +
                                     screenHeight -
                                     secondBugSprite.getHeight() / 4;
                    // The bugs are added to the trap sprite group only in stage 1, once per tick
                    // while that stage lasts.
                    obstacleSet.getSpriteGroup().addSprite(bugSprite);
                    obstacleSet.getSpriteGroup().addSprite(secondBugSprite);
                } else if (difficultyStage == 2)
                {
                    bugY = nearLayer.getScrollPosition() + screenHeight -
                              bugSprite.getHeight() / 3;
                    secondBugY = nearLayer.getScrollPosition() +
                                     screenHeight -
                                     secondBugSprite.getHeight() / 3;
                } else if (difficultyStage == 3)
                {
                    bugY = nearLayer.getScrollPosition() + screenHeight -
                              bugSprite.getHeight() / 2;
                    secondBugY = nearLayer.getScrollPosition() +
                                     screenHeight -
                                     secondBugSprite.getHeight() / 2;
                } else if (difficultyStage == 4)
                {
                    bugY = nearLayer.getScrollPosition() + screenHeight -
                              bugSprite.getHeight();
                    secondBugY = nearLayer.getScrollPosition() +
                                     screenHeight -
                                     secondBugSprite.getHeight();
                }

                // The first bug sits half a tile left of the column and the second is
                // right-aligned half a tile past it: with leftBound 24 and 24-pixel tiles the
                // first is at x = 12.
                bugSprite.setPosition(leftBound - tileSize / 2, bugY);
                secondBugSprite.setPosition(rightBound + tileSize / 2 -
                                       secondBugSprite.getWidth(), secondBugY);

                if (passedThreshold)
                {
                    bugSprite.nextFrame();
                    secondBugSprite.nextFrame();
                }
            }

        return;
    }

    /**
     * On level 0 keys go to the picker. Elsewhere, on the title card any key is consumed but only
     * 205 or 225 leaves it; during play those keys request a jump unless the hero is already
     * jumping or the level is over.
     */
    public final void keyPressed(int action)
    {
    	if (LevelManager.getInstance().getCurrentLevel() != 0)
        {
    		 if (onTitle)
            {
                switch (action)
                {
                    // Actions 205 and 225 both act as the action key.
                    case 205:
                    case 225:
                        onTitle = false;
                        advanceLevel();
                        break;
                }
                return;
            }
    	if (!levelFinished && !hero.jumping)
        {
            switch (action)
            {

                case 205:
                case 225:
                  hero.jumpRequested = true;
                    if (!jumped)
                		  jumped = true;
                    break;
            }
        }
    	}
    	else
         {
         levelSelect.keyPressed(action);
         }
    }

    /**
     * Forwards releases to the picker only on level 0, after the base handler has run.
     */
    public final void keyReleased(int action)
    {
         super.keyReleased(action);
         if (LevelManager.getInstance().getCurrentLevel() == 0)
         {
         	levelSelect.keyReleased(action);
         }
    }

    /**
     * On level 0 taps go to the picker. While LevelManager reports level 2 or 4, a tap strictly
     * inside the screen requests a jump, as the action key does; on any other level a tap on the
     * title card leaves it through advanceLevel.
     */
    public final void pointerPressed(int x, int y)
    {
         super.pointerPressed(x, y);
         if (LevelManager.getInstance().getCurrentLevel() == 0)
         {
         	levelSelect.pointerPressed(x, y);
         }
        else if (LevelManager.getInstance().getCurrentLevel() == 2 || LevelManager.getInstance().getCurrentLevel() == 4)
        {
            if (x < screenWidth && x > 0 &&
                y > 0 && y < screenHeight)
            {
                if (!levelFinished && !hero.jumping)
                {
                      hero.jumpRequested = true;
                     if (!jumped)
                    		  jumped = true;

                }
            }
        } else if (onTitle)
        {
            onTitle = false;
            advanceLevel();
        }
    }

    /**
     * Drags, like releases below, reach the picker only on level 0.
     */
    public final void pointerDragged(int x, int y)
    {
         super.pointerDragged(x, y);
         if (LevelManager.getInstance().getCurrentLevel() == 0)
         {
         	levelSelect.pointerDragged(x, y);
         }
    }

    public final void pointerReleased(int x, int y)
    {
         super.pointerReleased(x, y);
         if (LevelManager.getInstance().getCurrentLevel() == 0)
         {
         	levelSelect.pointerReleased(x, y);
         }
    }
}
