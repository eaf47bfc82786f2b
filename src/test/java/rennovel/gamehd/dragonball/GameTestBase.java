package rennovel.gamehd.dragonball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Hosts DragonBall as Android would, on an 800x480 landscape display, and drives it by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

    protected DragonBall game;

    protected DragonBall start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game = Robolectric.buildActivity(DragonBall.class).setup().get();
        return game;
    }

    /** A tap at device coordinates, held for holdMillis. */
    protected void tap(float x, float y, long holdMillis) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(holdMillis);
        game.dispatchTouchEvent(MotionEvent.obtain(time, time + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** What the screen shows now. */
    protected Bitmap screenshot() {
        Bitmap shot = Bitmap.createBitmap(DragonBall.DEVICE_SCREEN_WIDTH, DragonBall.DEVICE_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).draw(new Canvas(shot));
        return shot;
    }

    protected void save(String name) throws IOException {
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
