/*
 * Gives Nam a dash on top of Opponent's walk and strike: far from Goku he speeds up, and near him
 * he slows again.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 5: Nam dashes at Goku like a bullet.
 */
public class Nam extends Opponent {

    public Nam(GameScreen screen, int x, int y) {
        super(screen, x, y, "/sprites/nam.png", 4500, 600, 2, 36, 250);
    }

    @Override
    void act(Songoku goku, int distance) {
        // Beyond three times his reach (108 px), with no cooldown, he dashes at 12 px a frame. The
        // 75-frame cooldown also holds back his strike, since Opponent strikes only at zero.
        if (Math.abs(distance) > reach * 3 && coolDown == 0) {
            speed = 12;
            coolDown = 75;
        } else if (Math.abs(distance) <= reach) {
            // Within reach he drops back to 2. Between reach and 108 px he keeps whichever speed
            // he had.
            speed = 2;
        }
        super.act(goku, distance);
    }

    public void drawNam(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
