package net.gate.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stand-in for the game engine (not this project's code): an image over an Android Bitmap, read
 * from the assets ("/menu/x.png" and "menu/x.png" name the same file) or made blank and mutable.
 */
public class Image {

    private final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Image createImage(int width, int height) {
        return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * A missing asset ends in IllegalArgumentException here, while MIDP's
     * Image.createImage(String) throws IOException.
     */
    public static Image createImage(String path) {
        try (InputStream in = GameView.context.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
            return new Image(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + path, e);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Graphics getLGraphics() {
        return new Graphics(new Canvas(bitmap));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
