/*
 * Every call draws straight onto the wrapped Canvas through one shared Paint, so a colour or font
 * set earlier carries over to later fills and text, while image and pixel draws pass no paint.
 */
package net.gate.android.game.core.graphics.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.gate.android.game.core.graphics.Font;
import net.gate.android.game.core.graphics.Image;

/**
 * Stand-in for the game engine (not this project's code): J2ME-style drawing over an Android
 * Canvas. Anchors are always top left; drawRegion knows the transforms 0 (none) and 2 (mirror).
 */
public class Graphics {

    private final Canvas canvas;
    private final Paint paint = new Paint();

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(int rgb) {
        paint.setColor(0xFF000000 | rgb);
    }

    public void setColor(int red, int green, int blue) {
        setColor((red << 16) | (green << 8) | blue);
    }

    public void setColorRGB24(int rgb) {
        setColor(rgb);
    }

    public void setFont(Font font) {
        paint.setTypeface(font.typeface);
        paint.setTextSize(font.size);
    }

    public void fillRect(int x, int y, int width, int height) {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawImage(Image image, int x, int y) {
        canvas.drawBitmap(image.getBitmap(), x, y, null);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        drawImage(image, x, y);
    }

    public void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform,
            int x, int y, int anchor) {
        canvas.save();
        if (transform == 2) {
            canvas.scale(-1, 1, x + width / 2f, 0);
        }
        canvas.drawBitmap(image.getBitmap(), new Rect(srcX, srcY, srcX + width, srcY + height),
                new Rect(x, y, x + width, y + height), null);
        canvas.restore();
    }

    public void drawRGB(int[] rgb, int offset, int scanLength, int x, int y, int width, int height,
            boolean processAlpha) {
        canvas.drawBitmap(rgb, offset, scanLength, x, y, width, height, processAlpha, null);
    }

    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    public void drawBitmap(Bitmap bitmap, int x, int y) {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
