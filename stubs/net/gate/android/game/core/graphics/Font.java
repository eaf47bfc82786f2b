package net.gate.android.game.core.graphics;

import android.graphics.Typeface;

/**
 * Stand-in for the game engine (not this project's code): a font as a typeface style and a size
 * in pixels.
 */
public class Font {

    public final Typeface typeface;
    public final int size;

    private Font(Typeface typeface, int size) {
        this.typeface = typeface;
        this.size = size;
    }

    /** style 1 is bold; the face is always the default one. */
    public static Font getFont(int face, int style, int size) {
        return new Font(Typeface.create(Typeface.DEFAULT, style & Typeface.BOLD), size);
    }
}
