/*
 * Adds a dodge to Opponent's hurt: a count of the blows that reach him turns every third one into
 * a leap away instead of damage.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 7: Jackie Chun is artful: every third blow he dodges, leaping back.
 */
public class JackieChun extends Opponent {

    /**
     * Counts every hurt call, dodged or not.
     */
    private int blows;

    public JackieChun(GameScreen screen, int x, int y) {
        super(screen, x, y, "/sprites/chun.png", 6500, 600, 3, 36, 250);
    }

    @Override
    void hurt(int damage) {
        if (++blows % 3 == 0) {
            // facingLeft means Goku is on his left, so he leaps 40 px right, otherwise 40 px left,
            // clamped to the map. The 3rd, 6th and 9th blows do no damage.
            x = Math.max(0, Math.min(screen.mapWidth - image.getWidth(), x + (facingLeft ? 40 : -40)));
        } else {
            super.hurt(damage);
        }
    }

    public void drawChun(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
