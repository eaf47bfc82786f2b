/*
 * Adds a ranged beam and a strike that ignores jumps to Opponent.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 6: Shinhan kicks high, reaching Goku in the air, and fires a beam from afar.
 */
public class Shinhan extends Opponent {

    public Shinhan(GameScreen screen, int x, int y) {
        super(screen, x, y, "/sprites/shinhan.png", 6000, 600, 2, 40, 250);
    }

    @Override
    void act(Songoku goku, int distance) {
        // The beam costs 200 magic and fires only past 120 px, three times his reach of 40.
        shootWhenFar(distance, 200);
        super.act(goku, distance);
    }

    @Override
    void strike(Songoku goku) {
        // Unlike Opponent.strike there is no onGround check, so jumping does not dodge him.
        goku.hurt(power);
        coolDown = 25;
    }

    public void drawShinhan(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
