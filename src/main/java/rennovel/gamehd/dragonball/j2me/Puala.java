/*
 * Replaces Opponent's walk and strike with bombing: it tracks Goku's x from above and drops a shot
 * straight down on a cooldown.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stage 2: Yamcha's cat flies above Goku and drops bombs; it has no bars and can't be hit.
 */
public class Puala extends Opponent {

    public Puala(GameScreen screen, int x, int y) {
        // Blood 1 and reach 0. Songoku targets Yamcha on stage 2, so no blow of Goku's reaches it.
        super(screen, x, y, "/sprites/puala.png", 1, 0, 2, 0, 200);
    }

    /** Follows Goku from above and drops a bomb every 2 s. */
    @Override
    void act(Songoku goku, int distance) {
        facingLeft = distance < 0;
        // Moves speed px toward Goku and stops when directly above him, where signum gives 0.
        x += Integer.signum(distance) * speed;
        if (coolDown == 0) {
            // fire replaces any bomb that is still falling.
            fire(0, 5, y);
            coolDown = 50;
        }
    }

    public void drawPuala(Graphics g, int dx, int dy) {
        draw(g, dx, dy);
    }
}
