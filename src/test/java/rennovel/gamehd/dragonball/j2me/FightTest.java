/*
 * Fights through the ads variant's stages by tapping the real controls, and sets fields directly
 * where a fight would take too long. Goku's x is placed next to the boss so his blows reach, and
 * boss blood is lowered so that one blow ends a stage. Each test waits on fields that the screen
 * threads change, since nothing is stepped by hand.
 */
package rennovel.gamehd.dragonball.j2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;

import rennovel.gamehd.dragonball.GameTestBase;

/** Jobs 4 to 6 in the ads variant: the pad and buttons, the stages, the lives. */
public class FightTest extends GameTestBase {

    /** The boss's blood bar at buffer x 382 (device 636), inside it only while nearly full. */
    private boolean bossBarReaches382() {
        // Device pixel (636, 27) is buffer x 382 scaled by 800/480; red there means the bar still
        // covers that point.
        int pixel = screenshot().getPixel(636, 27);
        return Color.red(pixel) > 200 && Color.green(pixel) < 100;
    }

    @Test
    public void padMovesGokuAndEveryButtonHitsTheBear() throws Exception {
        start();
        GameScreen screen = play(1);
        waitFor("play", () -> !screen.isSelecting);
        Songoku goku = screen.goku;
        int x = goku.getX();
        // Device (158, 397) is held for 400 ms, long enough for Goku to walk right over several
        // frames.
        tap(158, 397, 400);
        assertTrue("right walks", goku.getX() > x);
        // Buffer (55, 225) is the jump; waiting for the rise and then the landing checks that
        // gravity brings him back to the ground.
        tapGame(55, 225);
        waitFor("a jump", () -> goku.y < screen.getGround());
        waitFor("the landing", () -> goku.y == screen.getGround());
        // Separate down and up events keep the guard pressed long enough to be seen.
        touch(MotionEvent.ACTION_DOWN, 92, 460);
        waitFor("the guard", () -> goku.getState() == Songoku.GUARD);
        touch(MotionEvent.ACTION_UP, 92, 460);

        Bear bear = screen.bear;
        // 30 px from the bear is within fire's 50 px and within the bear's own 40-px reach.
        goku.x = bear.x - 30;
        waitFor("the full bar", this::bossBarReaches382);
        // The buttons run top-down from fire at 299 to skill5 at 151.
        int[] buttonY = {299, 262, 225, 188, 151};
        // Running totals of the bear's 4000 less each move's power (100, 250, 400, 600, 1200):
        // 3900, 3650, 3250, 2650, 1450.
        int[] blood = {3900, 3650, 3250, 2650, 1450};
        for (int i = 0; i < 5; i++) {
            // 300 is skill5's cost, and STAND means the previous move's frames are over.
            waitFor("magic and the end of the last move", () -> goku.infoMagic >= 300 && goku.getState() == Songoku.STAND);
            tapGame(448, buttonY[i]);
            int left = blood[i];
            waitFor("the hit", () -> bear.infoBlood == left);
            assertTrue("magic spent", i == 0 || goku.infoMagic < 500);
        }
        assertEquals(Songoku.SKILL5, goku.getState());
        Thread.sleep(100);
        // With 1450 of 4000 left, the bar no longer reaches x 382.
        assertFalse("the bar shrank", bossBarReaches382());
        // The bear, 30 px away and so within its reach, strikes on its cooldown.
        waitFor("the bear's blow", () -> goku.infoBlood < 5000);
    }

    @Test
    public void aFallenBossLeadsThroughItsTextToTheNextStage() throws Exception {
        start();
        GameScreen screen = play(1);
        waitFor("play", () -> !screen.isSelecting);
        // 100 blood falls to exactly 0 under fire's power of 100, which sets Goku to WIN.
        screen.bear.infoBlood = 100;
        screen.goku.x = screen.bear.x - 30;
        tapGame(448, 299);
        waitFor("KO", () -> screen.isLevelUp);
        waitFor("the next stage's text", () -> screen.endGame && screen.stage == 2);
        // Buffer (240, 280) dismisses the stage text.
        tapGame(240, 280);
        waitFor("stage 2", () -> !screen.endGame);
        assertNull(screen.bear);
        assertEquals(5000, screen.yamcha.infoBlood);
        assertNotNull(screen.puala);
    }

    @Test
    public void afterPicoloTheClosingTextLeadsToTheMenuAndANewStart() throws Exception {
        start();
        GameScreen screen = play(8);
        screen.picolo.infoBlood = 100;
        // Picolo ignores blows 30 frames in every 100, so the tap repeats, placing Goku next to
        // him each time, until the stage moves on.
        while (screen.stage == 8) {
            screen.goku.x = screen.picolo.x - 30;
            tapGame(448, 299);
            Thread.sleep(300);
        }
        waitFor("the closing text", () -> screen.endGame && screen.stage == 9);
        tapGame(240, 280);
        waitFor("the menu", () -> game.menu != null);
        // saveData maps stage 9 to 1, so Continue starts a new game.
        assertEquals(1, game.getPreferences(0).getInt("stage", 0));
    }

    @Test
    public void gokuDownCostsALifeUntilNoneIsLeft() throws Exception {
        start();
        GameScreen screen = play(1);
        // Starting from 3 lives, each fall leaves 2 and then 1; a 5000 blow empties full blood.
        for (int life = 2; life > 0; life--) {
            screen.goku.hurt(5000);
            int left = life;
            waitFor("a revival", () -> screen.gokuLife == left && screen.goku.getState() == Songoku.STAND);
            assertEquals(5000, screen.goku.infoBlood);
            // The revival must resume the bear, which paused when Goku went down.
            assertFalse(screen.bear.paused);
        }
        // The third fall, with no lives left, returns to the menu.
        screen.goku.hurt(5000);
        waitFor("the menu", () -> game.menu != null);
    }
}
