/*
 * Sets Giran's stats and draws him through Opponent.draw.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 4: Giran is slow and heavy.
 */
public class Giran extends Opponent {

    public Giran(GameScreen screen, int x, int y) {
        // Blood 5000, magic 600, the lowest speed (1), reach 50 and the highest power of any
        // opponent, 400.
        super(screen, x, y, "/sprites/giran.png", 5000, 600, 1, 50, 400);
    }

    public void drawGiran(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
