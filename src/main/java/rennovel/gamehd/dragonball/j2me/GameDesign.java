/*
 * Builds the loading animation as a Sprite cut from one image strip.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.action.sprite.j2me.Sprite;
import net.gate.android.game.core.graphics.Image;

/**
 * The game's shared sprites, made for a layout of the given size.
 */
public class GameDesign {

    public GameDesign(int width, int height) {
    }

    /** The loading animation: a strip of 8 square frames. */
    public static Sprite getLoading() {
        Image strip = Image.createImage("/menu/loading.png");
        // Each frame is an eighth of the strip's width and its full height: a 640x80 strip gives
        // eight 80x80 frames.
        return new Sprite(strip, strip.getWidth() / 8, strip.getHeight());
    }
}
