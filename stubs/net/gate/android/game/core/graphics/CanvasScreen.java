package net.gate.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stand-in for the game engine (not this project's code): a screen with a device-size buffer
 * that GameView shows after flushGraphics, and the input callbacks the activity feeds it.
 */
public abstract class CanvasScreen {

    final Bitmap buffer;
    private final Graphics graphics;

    public CanvasScreen() {
        DisplayMetrics metrics = GameView.context.getResources().getDisplayMetrics();
        buffer = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        graphics = new Graphics(new Canvas(buffer));
    }

    public void setFullScreenMode(boolean fullScreen) {
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public void flushGraphics() {
        GameView.refresh();
    }

    public int getWidth() {
        return buffer.getWidth();
    }

    public int getHeight() {
        return buffer.getHeight();
    }

    public abstract void keyPressed(int keyCode);

    public abstract void keyReleased(int keyCode);

    public abstract void pointerPressed(double x, double y);

    public abstract void pointerMove(double x, double y);

    public abstract void pointerReleased(double x, double y);

    public abstract void paint(Graphics g);

    /** Returns false: the key is left to the activity. */
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        return false;
    }

    public void onResume() {
    }
}
