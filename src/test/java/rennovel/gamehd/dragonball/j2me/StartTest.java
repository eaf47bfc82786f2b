/*
 * Walks the app from a cold start through the screens before the fight. It drives them with taps
 * at device coordinates and the Back key. Each step is judged by a sampled pixel or by which of
 * game's screen fields is set. Every test begins again from start().
 */
package rennovel.gamehd.dragonball.j2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;

import rennovel.gamehd.dragonball.GameTestBase;

/** Jobs 1 to 3: the splash, the menu's three items and Back, the help screen. */
public class StartTest extends GameTestBase {

    @Test
    public void splashHandsOverToTheAdsMenu() throws Exception {
        start();
        // The splash is known by a white pixel near the top left. toMenu() then moves on from it.
        waitFor("the white splash", () -> screenshot().getPixel(5, 5) == Color.WHITE);
        toMenu();
        int background = screenshot().getPixel(5, 5);
        // At the same pixel, red more than twice blue tells the menu background apart from the
        // white splash.
        assertTrue("mn_bg1.jpg is red", Color.red(background) > 2 * Color.blue(background));
    }

    @Test
    public void newGameOpensStageOne() throws Exception {
        start();
        toMenu();
        // A tap at the first item's place must open a gameScreen on stage 1 with its bear.
        tap(245, 440, 80);
        waitFor("the game", () -> game.gameScreen != null);
        assertEquals(1, game.gameScreen.stage);
        assertNotNull(game.gameScreen.bear);
    }

    @Test
    public void helpShowsTheStoryAndOkOpensANewMenu() throws Exception {
        start();
        toMenu();
        // Kept so the end of the test can prove that OK built a new MainMenu rather than showing
        // this one again.
        MainMenu first = game.menu;
        tap(685, 440, 80);
        waitFor("the help screen", () -> game.helpScreen != null);
        Thread.sleep(300);
        Bitmap shot = screenshot();
        int white = 0;
        // Samples two text rows (y 80 and y 100) at every second x from 40 to 698. More than 10
        // white hits counts as text drawn.
        for (int x = 40; x < 700; x += 2) {
            white += shot.getPixel(x, 80) == Color.WHITE || shot.getPixel(x, 100) == Color.WHITE ? 1 : 0;
        }
        assertTrue("the story is written", white > 10);
        tap(400, 420, 80);
        waitFor("a new menu", () -> game.menu != null && game.menu != first);
    }

    @Test
    public void backOnTheMenuLeavesTheGame() throws Exception {
        start();
        toMenu();
        // A full down and up pair of Back, after which the activity must be finishing.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }
}
