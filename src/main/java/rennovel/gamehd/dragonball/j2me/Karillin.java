/*
 * Sets Krilin's stats and draws him through Opponent.draw.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 3: Krilin moves quickly.
 */
public class Karillin extends Opponent {

    public Karillin(GameScreen screen, int x, int y) {
        // Speed 4, twice that of most opponents, with blood 5000, magic 500, reach 36 and power
        // 200.
        super(screen, x, y, "/sprites/karillin.png", 5000, 500, 4, 36, 200);
    }

    public void drawKarillin(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
