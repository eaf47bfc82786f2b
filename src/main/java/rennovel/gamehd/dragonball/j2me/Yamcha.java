/*
 * Gives Yamcha rockets on top of Opponent's walk and strike.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 2: Yamcha fires rockets at Goku from afar.
 */
public class Yamcha extends Opponent {

    public Yamcha(GameScreen screen, int x, int y) {
        super(screen, x, y, "/sprites/yamcha.png", 5000, 450, 2, 36, 200);
    }

    @Override
    void act(Songoku goku, int distance) {
        // A rocket costs 150 of his 450 magic and fires only past 108 px, three times his reach of
        // 36; the check comes before this frame's move.
        shootWhenFar(distance, 150);
        super.act(goku, distance);
    }

    public void drawYamcha(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
