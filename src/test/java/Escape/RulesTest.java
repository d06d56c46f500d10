/*
 * Tests the rules directly on Hero, TrapSpawner, TileScroller and the best-score save, without
 * playing through the menus. The MIDlet is started once before the class's tests, and the score
 * test also starts a game.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.rennolix.efw.manager.Settings;

import unnamed.AnimatedSprite;
import unnamed.LookupTables;
import unnamed.RecordEntry;
import unnamed.TileScroller;

/**
 * The rules a run rests on, on a 240x320 screen with 30-pixel tiles.
 */
public class RulesTest {

    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static void step(Hero hero) {
        hero.update();
        hero.updateBounds(0);
    }

    @Test
    public void theHeroDropsToTheFloorThenJumpsToTheOtherWallAndLandsThere() {
        Hero hero = new Hero(30, 240, 320, 0, 240);
        // A jump requested during the entering drop must be ignored, so jumping is still false
        // after the drop. The 100-step cap makes a drop that never ends fail an assertion instead
        // of hanging.
        hero.jumpRequested = true;
        for (int i = 0; i < 100 && hero.entering; i++) {
            step(hero);
        }
        assertFalse(hero.entering);
        // On the floor means a y below 285, within 35 pixels of the bottom.
        assertTrue("on the floor", hero.getY() > 320 - 35);
        assertFalse("a press during the drop is dropped", hero.jumping);

        int leftWall = hero.getX();
        hero.jumpRequested = true;
        step(hero);
        assertTrue(hero.jumping);
        assertEquals("no scrolling below the middle", 0, hero.lastDy);
        for (int i = 0; i < 100 && hero.jumping; i++) {
            assertTrue("from the left wall to the right", hero.getX() > leftWall);
            step(hero);
        }
        // The right wall means an x of at least 215: the width 240, less one 30-pixel tile, plus
        // 5.
        assertTrue("landed on the right wall", hero.getX() >= 240 - 30 + 5);

        int rightWall = hero.getX();
        hero.jumpRequested = true;
        step(hero);
        assertTrue("from the right wall to the left", hero.getX() < rightWall);
    }

    @Test
    public void trapsComeOnAlternatingWallsAtStepsThatShortenEverySixRollsAndAreDroppedBelowTheView() throws Exception {
        TrapSpawner spawner = new TrapSpawner(240, 320, 0, 240, 30, 2);
        // The largest gap above a step for each difficulty: 320 / 5 = 64 at difficulty 0, down to
        // 320 / 10 = 32 at 4.
        int[] gapMax = {320 / 5, 320 / 6, 320 / 7, 320 / 8, 320 / 10};
        // 100 does not reach the first step of 1000, so no roll happens yet.
        spawner.update(100);
        assertEquals("no roll before the first step", 0, Host.field(spawner, "spawnCount"));
        for (int roll = 1; roll <= 30; roll++) {
            int traps = spawner.getTraps().size();
            spawner.update(roll * 1000);
            assertEquals(roll, Host.field(spawner, "spawnCount"));
            // Rolls 1 to 6 give difficulty 0, rolls 7 to 12 give 1, and rolls 25 to 30 are capped
            // at 4.
            int difficulty = Math.min((roll - 1) / 6, 4);
            assertEquals(difficulty, Host.field(spawner, "difficultyLevel"));
            if (spawner.getTraps().size() > traps) {
                AnimatedSprite trap = (AnimatedSprite) spawner.getTraps().lastElement();
                // Roll 1 puts a trap at 210, the right wall; roll 2 puts one at -30. Roll 7 must
                // place it between -7000 and -7053, as 320 / 6 = 53.
                assertEquals("odd rolls right, even rolls left", roll % 2 == 1 ? 210 : -30, trap.getX());
                assertTrue(trap.getY() <= -roll * 1000 && trap.getY() >= -roll * 1000 - gapMax[difficulty]);
            }
        }
        spawner.update(30000 + 1);
        assertEquals("a roll only on a new step", 30, Host.field(spawner, "spawnCount"));

        // Cleanup keeps only traps at y of -29680 or less, the last step's top plus the screen
        // height.
        spawner.cleanup();
        Vector left = spawner.getTraps();
        assertTrue(left.size() <= 1);
        for (int i = 0; i < left.size(); i++) {
            assertTrue(((AnimatedSprite) left.elementAt(i)).getY() <= -30000 + 320);
        }
    }

    @Test
    public void theWallsAreAppendedAboveAsTheViewClimbsAndDroppedBelowIt() {
        LayerManager layers = new LayerManager();
        TileScroller walls = new TileScroller(layers, "/img_grass_location/fon_1.png", 30, 0);
        walls.setTileMap(LookupTables.grassNearMaps, 0);
        walls.setLayout(240, 320, 30);
        walls.scroll(0);
        assertEquals(1, layers.getSize());
        // A map is 11 rows of 30 pixels, so 330 high; with its bottom at 320 its top sits at -10.
        assertEquals("the first map stands on the screen's bottom", 320 - 11 * 30, layers.getLayerAt(0).getY());

        int top = 0;
        // 200 scrolls of -30 climb 6000 pixels, and after each one the lowest layer top seen so
        // far must not lie below the scroll position.
        for (int i = 0; i < 200; i++) {
            walls.scroll(-30);
            top = Math.min(top, lowestTop(layers));
            assertTrue("the view is covered", top <= walls.getScrollPosition());
        }
        assertEquals(-6000, walls.getScrollPosition());
        for (int i = 0; i < layers.getSize(); i++) {
            assertTrue("below the view is dropped", layers.getLayerAt(i).getY() <= -6000 + 320 + 1);
        }
        assertTrue(layers.getSize() <= 4);
    }

    private static int lowestTop(LayerManager layers) {
        int top = Integer.MAX_VALUE;
        for (int i = 0; i < layers.getSize(); i++) {
            Layer layer = layers.getLayerAt(i);
            top = Math.min(top, layer.getY());
        }
        return top;
    }

    @Test
    public void theBestScoreIsKeptOnlyWhenHigherAndAnUnreadableOneCountsAsZero() throws Exception {
        // saveBestScore is private and static, so it is called by reflection with a null receiver.
        // The unreadable value counts as 0, so 50 replaces it, 40 leaves 50, and 60 replaces that.
        Host.startGame();
        Method save = GameScreen.class.getDeclaredMethod("saveBestScore", int.class, int.class);
        save.setAccessible(true);
        Settings settings = Host.midlet().getSettings();
        settings.set(new RecordEntry("scorelevel2", "unreadable"));
        save.invoke(null, 2, 50);
        assertEquals("50", settings.get("scorelevel2"));
        save.invoke(null, 2, 40);
        assertEquals("50", settings.get("scorelevel2"));
        save.invoke(null, 2, 60);
        assertEquals("60", settings.get("scorelevel2"));
        assertEquals("each level its own", null, settings.get("scorelevel4"));
    }
}
