/*
 * Cycles a frame counter in act and uses it to hide him: while invisible he is neither drawn nor
 * hurt.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 8: Picolo turns invisible for moments (1.2 s in every 4 s): then he is neither seen nor hit.
 */
public class Picolo extends Opponent {

    private int time;

    public Picolo(GameScreen screen, int x, int y) {
        super(screen, x, y, "/sprites/picolo.png", 8000, 700, 3, 40, 300);
    }

    @Override
    void act(Songoku goku, int distance) {
        // time runs from 0 to 99 and advances only in act, so it stands still while he is paused;
        // 70 to 99 is 30 frames in every 100.
        time = (time + 1) % 100;
        super.act(goku, distance);
    }

    private boolean invisible() {
        return time >= 70;
    }

    @Override
    void hurt(int damage) {
        // Blows that land while he is invisible are lost, not saved for later.
        if (!invisible()) {
            super.hurt(damage);
        }
    }

    public void drawPicolo(Graphics g, int dx, int dy) {
        if (!invisible()) {
            draw(g, dx, dy);
        }
    }
}
