package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.action.sprite.j2me.Sprite;
import net.gate.android.game.core.graphics.Image;

/**
 * The game's layout size and its shared sprites.
 */
public class GameDesign {

    public final int width, height;

    public GameDesign(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The loading animation: a strip of 8 square frames. */
    public static Sprite getLoading() {
        Image strip = Image.createImage("/menu/loading.png");
        return new Sprite(strip, strip.getWidth() / 8, strip.getHeight());
    }
}
