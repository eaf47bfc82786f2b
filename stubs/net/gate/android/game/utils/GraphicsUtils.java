package net.gate.android.game.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stand-in for the game engine (not this project's code): text wrapped into a box, and bitmap
 * scaling.
 */
public class GraphicsUtils {

    private static final Paint SMOOTH = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static Bitmap resized;

    /**
     * Draws text.substring(offset, offset + length) word-wrapped to the box's width, line by line
     * from the box's top, in the given colour. align 0 is left, 1 centred. The two flags are
     * accepted for the callers' form and change nothing here.
     */
    public static void drawString(Graphics g, String text, int offset, int length, byte align,
            boolean flag1, boolean flag2, int color, int x, int y, int width, int height) {
        Paint paint = g.getPaint();
        g.setColor(color);
        float lineHeight = paint.getFontSpacing();
        float baseline = y - paint.ascent();
        String rest = text.substring(offset, offset + length).trim();
        while (!rest.isEmpty()) {
            int count = paint.breakText(rest, true, width, null);
            int space = rest.lastIndexOf(' ', count);
            if (count < rest.length() && space > 0) {
                count = space;
            }
            String line = rest.substring(0, Math.max(1, count));
            float left = align == 1 ? x + (width - paint.measureText(line)) / 2 : x;
            g.getCanvas().drawText(line, left, baseline, paint);
            baseline += lineHeight;
            rest = rest.substring(line.length()).trim();
        }
    }

    /**
     * Scales the bitmap to width x height. The result is drawn into one bitmap kept for that size,
     * as the callers draw it at once: a new one each frame would outrun the host's collector.
     */
    public static synchronized Bitmap getResize(Bitmap bitmap, int width, int height) {
        if (resized == null || resized.getWidth() != width || resized.getHeight() != height) {
            resized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        resized.eraseColor(0);
        new Canvas(resized).drawBitmap(bitmap, null, new Rect(0, 0, width, height), SMOOTH);
        return resized;
    }
}
