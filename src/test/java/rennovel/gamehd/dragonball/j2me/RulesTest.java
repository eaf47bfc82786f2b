/*
 * Drives the fight rules by hand. Each test starts the game, opens a stage through play() and
 * stops that screen's loop. It then calls process() and hurt() on the characters itself, so only
 * the test's own calls change them. The asserts check exact blood and magic counts, so any change
 * to damage, guard, reach or regeneration numbers shows up here. The last test is the exception:
 * it keeps the loop running and reads the drawn screen instead.
 */
package rennovel.gamehd.dragonball.j2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

import rennovel.gamehd.dragonball.GameTestBase;

/** The rules the fight rests on, one frame at a time with the screen's own loop stopped. */
public class RulesTest extends GameTestBase {

    /**
     * Gives the loop's thread 100 ms after stop() to wind down. After that, the test's own
     * process() calls are the only ones moving the characters.
     */
    private GameScreen stopped(int stage) throws InterruptedException {
        GameScreen screen = play(stage);
        screen.stop();
        Thread.sleep(100);
        return screen;
    }

    /**
     * Holds the keys for exactly one process() call, then releases fire and skill 1 but keeps down
     * as given. So a single call fires one move, and a guard started with down=true stays held for
     * the hurt() calls that follow.
     */
    private static void press(Songoku goku, boolean down, boolean fire, boolean skill1) {
        goku.setKey(false, false, false, down, fire, skill1, false, false, false);
        goku.process();
        goku.setKey(false, false, false, down, false, false, false, false, false);
    }

    @Test
    public void guardAndRingLessenDamageAndTheStoneSpeedsMagic() throws Exception {
        start();
        Songoku goku = stopped(1).goku;
        // Goku starts at 5000 (the boss test below waits on that value), so an unguarded 400
        // leaves 4600.
        goku.hurt(400);
        assertEquals(4600, goku.infoBlood);
        press(goku, true, false, false);
        // Down is still held from press(), so only a quarter of the 400 lands: 4600 - 100 = 4500.
        goku.hurt(400);
        assertEquals("guarding takes a quarter", 4500, goku.infoBlood);
        game.isDefence = 1;
        // The guard is still held, so ring and guard stack: 400 / 4 / 2 = 50, and 4500 - 50 =
        // 4450.
        goku.hurt(400);
        assertEquals("the ring halves it", 4450, goku.infoBlood);
        // Even cut to an eighth, 50000 is 6250, more than the 4450 left, so the blow must knock
        // Goku DOWN.
        goku.hurt(50000);
        assertEquals(Songoku.DOWN, goku.getState());

        // Forcing STAND with empty magic makes the next process() show regeneration alone: one
        // point per frame.
        goku.setState(Songoku.STAND);
        goku.infoMagic = 0;
        goku.process();
        assertEquals(1, goku.infoMagic);
        // With isStone set, one frame adds 3 instead of 1: 1 + 3 = 4.
        game.isStone = 1;
        goku.process();
        assertEquals(4, goku.infoMagic);
    }

    @Test
    public void movesReachAsFarAsTheyShouldAndNeedMagic() throws Exception {
        start();
        GameScreen screen = stopped(1);
        Songoku goku = screen.goku;
        // Puts Goku 100 to the left of the bear's x. Each assert then pins the bear's blood after
        // one move.
        goku.x = screen.bear.x - 100;
        press(goku, false, true, false);
        assertEquals("a blow reaches 50", 4000, screen.bear.infoBlood);
        // Forcing STAND lets the next press start a new move at once, instead of waiting for the
        // blow to end.
        goku.setState(Songoku.STAND);
        // Skill 1 from the same spot takes a further 250 (4000 to 3750) and leaves Goku with 450
        // magic.
        press(goku, false, false, true);
        assertEquals("skill 1 reaches 120", 3750, screen.bear.infoBlood);
        assertEquals(450, goku.infoMagic);
        goku.setState(Songoku.STAND);
        // With only 40 magic, skill 1 must not fire, so the bear stays at 3750.
        goku.infoMagic = 40;
        press(goku, false, false, true);
        assertEquals("no magic, no skill", 3750, screen.bear.infoBlood);
    }

    @Test
    public void everyBossWalksUpStrikesAndBleeds() throws Exception {
        start();
        // Stages 1 to 8, each checked against the boss field that belongs to it.
        for (int stage = 1; stage <= 8; stage++) {
            GameScreen screen = stopped(stage);
            Opponent boss = stage == 1 ? screen.bear : stage == 2 ? screen.yamcha : stage == 3 ? screen.karillin
                    : stage == 4 ? screen.giran : stage == 5 ? screen.nam : stage == 6 ? screen.shinhan
                    : stage == 7 ? screen.chun : screen.picolo;
            Songoku goku = screen.goku;
            // With Goku at x 0, each boss must move to a smaller x to reach him.
            goku.x = 0;
            int start = boss.x, blood = boss.infoBlood;
            // Runs the boss alone for at most 600 frames and stops at the first hit on Goku, when
            // his blood falls below 5000.
            for (int frame = 0; frame < 600 && goku.infoBlood == 5000; frame++) {
                boss.process();
            }
            assertTrue("stage " + stage + " walks up", boss.x < start);
            assertTrue("stage " + stage + " strikes", goku.infoBlood < 5000);
            // Goku now fires every frame while the boss keeps acting. The loop stops at the first
            // drop in the boss's blood or after 200 frames.
            for (int frame = 0; frame < 200 && boss.infoBlood == blood; frame++) {
                goku.setKey(false, false, false, false, true, false, false, false, false);
                goku.process();
                boss.process();
            }
            assertTrue("stage " + stage + " bleeds", boss.infoBlood < blood);
            // Clears this stage's characters before the next stage's screen is opened.
            screen.clearCharacter();
        }
    }

    @Test
    public void jackieChunDodgesEveryThirdBlowAndPicoloIsNotHitWhileUnseen() throws Exception {
        start();
        JackieChun chun = stopped(7).chun;
        // The test expects two blows of 100 to land and leave 6300. The third must cost nothing
        // and shift his x instead.
        chun.hurt(100);
        chun.hurt(100);
        int x = chun.x;
        chun.hurt(100);
        assertEquals(6300, chun.infoBlood);
        assertTrue(chun.x != x);

        GameScreen screen = stopped(8);
        Picolo picolo = screen.picolo;
        // Goku at x 0 and 70 frames of Picolo's own are expected to bring Picolo into his unseen
        // phase. A hit of 100 then leaves his blood at 8000.
        screen.goku.x = 0;
        for (int frame = 0; frame < 70; frame++) {
            picolo.process();
        }
        picolo.hurt(100);
        assertEquals(8000, picolo.infoBlood);
    }

    @Test
    public void picolosBloodBarKeepsItsRightEdge() throws Exception {
        start();
        // The loop keeps running here, so the 300 ms pause gives it time to redraw the bar at half
        // blood.
        GameScreen screen = play(8);
        screen.picolo.infoBlood = 4000;
        Thread.sleep(300);
        // Half of 63 pixels ends at buffer x 443: x 442 is device 736, x 410 device 683.
        int inside = screenshot().getPixel(736, 27), outside = screenshot().getPixel(683, 27);
        // The bar is known as strong red with little green. It must be found inside the bar's half
        // and not just past its right edge.
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 100);
        assertTrue(!(Color.red(outside) > 200 && Color.green(outside) < 100));
    }
}
