/*
 * Runs under the vi qualifier, where isAds is false, and answers the paid dialogs by tapping Yes
 * or No at fixed buffer points. RegisterInfo.answerNextPurchasePaid is called before any Yes that
 * must succeed; a Yes without it leaves the dialog in place. Results are read from screen fields
 * and from the activity's preferences, which saveData writes.
 */
package rennovel.gamehd.dragonball.j2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidregister.RegisterInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import rennovel.gamehd.dragonball.GameTestBase;

/** Jobs 6 to 10 in the SMS variant: revival, offers, registration, continue. */
@Config(qualifiers = "vi-w800dp-h480dp-land")
public class PurchaseTest extends GameTestBase {

    /**
     * Buffer coordinates for tapGame: Yes on the right and No on the left, in one row.
     */
    private static final int YES_X = 405, NO_X = 75, BUTTON_Y = 260;

    @Test
    public void revivalIsBoughtInPlaceAndNoSavesTheStageToContinue() throws Exception {
        start();
        assertFalse(game.isAds);
        GameScreen screen = play(2);
        waitFor("play", () -> !screen.isSelecting);
        screen.goku.hurt(5000);
        tapGame(YES_X, BUTTON_Y);
        Thread.sleep(300);
        assertEquals("unpaid, the dialog stays", Songoku.DOWN, screen.goku.getState());
        int x = screen.goku.getX();
        RegisterInfo.answerNextPurchasePaid();
        tapGame(YES_X, BUTTON_Y);
        waitFor("the revival", () -> screen.goku.getState() == Songoku.STAND);
        assertEquals(5000, screen.goku.infoBlood);
        // The revival keeps Goku where he fell.
        assertEquals(x, screen.goku.getX());

        screen.goku.hurt(5000);
        // No ends the game, and stage 2 is what Continue loads afterwards.
        tapGame(NO_X, BUTTON_Y);
        toMenu();
        int background = screenshot().getPixel(5, 5);
        assertTrue("mn_bg.jpg is blue", Color.blue(background) > 2 * Color.red(background));
        // Device (465, 440) is held for 80 ms; processContGame reloads the stage from preferences.
        tap(465, 440, 80);
        waitFor("the saved stage", () -> game.gameScreen != null && game.gameScreen.stage == 2);
    }

    @Test
    public void stageThreeNeedsActivationAndRegistrationIsRefused() throws Exception {
        start();
        GameScreen refused = play(3);
        Thread.sleep(500);
        // An unactivated stage 3 shows the registration offer before play begins.
        assertEquals(0, refused.isActive);
        tapGame(NO_X, BUTTON_Y);
        waitFor("the menu", () -> game.menu != null);
        // Refusing leaves isActive at 0 in the preferences.
        assertEquals(0, game.getPreferences(0).getInt("isActive", 0));

        play(3);
        RegisterInfo.answerNextPurchasePaid();
        tapGame(YES_X, BUTTON_Y);
        waitFor("the menu", () -> game.menu != null);
        // A paid Yes stores isActive as 1 in the preferences.
        assertEquals(1, game.getPreferences(0).getInt("isActive", 0));

        GameScreen active = play(3);
        int x = active.karillin.x;
        // Krilin's x changing shows that the stage now plays instead of asking again.
        waitFor("Krilin at play", () -> !active.isSelecting && active.karillin.x != x);
    }

    @Test
    public void fromStageFourTheStoneThenTheRingAreOffered() throws Exception {
        start();
        GameScreen screen = play(4);
        Thread.sleep(300);
        RegisterInfo.answerNextPurchasePaid();
        tapGame(YES_X, BUTTON_Y);
        waitFor("the stone answered", () -> screen.isStoneAnswered);
        // isStone at 1 makes Goku regain magic three times as fast.
        assertEquals(1, game.isStone);
        // The ring offer follows straight after the stone is answered.
        assertTrue("the ring is offered", screen.isSelecting);
        tapGame(NO_X, BUTTON_Y);
        waitFor("play", () -> !screen.isSelecting);
        // Refusing the ring means Goku's damage is not halved.
        assertEquals(0, game.isDefence);
        int x = screen.giran.x;
        // Giran moving shows that play has begun.
        waitFor("Giran at play", () -> screen.giran.x != x);
    }
}
