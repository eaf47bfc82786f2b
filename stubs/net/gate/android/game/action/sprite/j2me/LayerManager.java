package net.gate.android.game.action.sprite.j2me;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stand-in for the game engine (not this project's code): J2ME-style layers seen through a view
 * window. The first appended layer is drawn on top.
 */
public class LayerManager {

    private final List<Sprite> layers = new ArrayList<>();
    private int viewX, viewY, viewWidth = Integer.MAX_VALUE / 2, viewHeight = Integer.MAX_VALUE / 2;

    public void append(Sprite sprite) {
        layers.remove(sprite);
        layers.add(sprite);
    }

    public void remove(Sprite sprite) {
        layers.remove(sprite);
    }

    /**
     * MIDP's setViewWindow throws IllegalArgumentException for a negative width or height; this
     * stub stores any value.
     */
    public void setViewWindow(int x, int y, int width, int height) {
        viewX = x;
        viewY = y;
        viewWidth = width;
        viewHeight = height;
    }

    /** Draws the view window with its top left corner at (x, y). */
    public void paint(Graphics g, int x, int y) {
        Canvas canvas = g.getCanvas();
        canvas.save();
        canvas.clipRect(x, y, x + viewWidth, y + viewHeight);
        canvas.translate(x - viewX, y - viewY);
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).paint(g);
        }
        canvas.restore();
    }
}
