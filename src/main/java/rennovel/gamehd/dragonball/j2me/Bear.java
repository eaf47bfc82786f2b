/*
 * Sets the bear's stats through Opponent's constructor and draws it through Opponent.draw; all of
 * its behaviour is Opponent's.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 1: the bear walks up to Goku and swipes.
 */
public class Bear extends Opponent {

    public Bear(GameScreen screen, int x, int y) {
        // Blood 4000, no magic, speed 2, reach 40, power 150.
        super(screen, x, y, "/sprites/bear.png", 4000, 0, 2, 40, 150);
    }

    public void drawBear(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
