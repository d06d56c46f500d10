/*
 * Checks that values kept in a file-backed record store survive restarting the MIDlet: a run's
 * best score and last level, and a language and last level written straight into the store.
 */
package Escape;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.RecordEntry;
import unnamed.RecordStoreManager;
import unnamed.Texts;

public class SettingsTest {

    @BeforeClass
    public static void keepTheRecordStoreInAFolderOfItsOwn() throws Exception {
        // Pointing user.home at a new temporary folder keeps the record store these tests write
        // apart from any other.
        File home = Files.createTempDirectory("escape").toFile();
        System.setProperty("user.home", home.getPath());
    }

    private static void startAgain() throws Exception {
        // destroyApp ends the running MIDlet, and restart clears the kept display, so start
        // launches it again and it reads the store anew.
        MIDletBridge.getMIDletAccess().destroyApp(true);
        Host.restart();
        Host.start("--rms", "file");
    }

    @Test
    public void aRunsBestScoreWrittenAtReleaseIsReadBackByANewStart() throws Exception {
        Host.start("--rms", "file");
        Host.startRun();
        Host.playToGameOver();
        String score = String.valueOf(Host.field(Host.game(), "score"));
        String lastLevel = String.valueOf(MidletEscape.lastLevelValue);
        Host.press(Host.FIRE);
        Host.waitFor("the menu", () -> "intro".equals(Host.screen()));

        startAgain();
        Host.startGame();
        assertEquals(score, Host.midlet().getSettings().get("scorelevel2"));
        assertEquals(lastLevel, Host.midlet().getSettings().get("lastlevel"));
    }

    @Test
    public void aSavedLanguageAndLastLevelAreTakenAtTheNextStart() throws Exception {
        Host.start("--rms", "file");
        RecordStoreManager store = RecordStoreManager.getInstance();
        store.open(Host.midlet().getGameRecName());
        // The write replaces the store's single record with both entries.
        store.write(new RecordEntry[] {new RecordEntry("lang", "de"), new RecordEntry("lastlevel", "5")});
        store.close();

        startAgain();
        assertEquals("Flucht", Texts.get("title"));
        Host.startGame();
        assertEquals(5, MidletEscape.lastLevelValue);
        Host.toMenu();
    }
}
