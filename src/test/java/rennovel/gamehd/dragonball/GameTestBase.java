/*
 * Base for Robolectric tests that run the real activity. start builds DragonBall through its
 * lifecycle, play swaps in a GameScreen for a chosen stage once the splash is done, and taps are
 * sent as MotionEvents. The screens run on their own threads, so tests poll with waitFor or sleep
 * rather than stepping frames by hand, and stopScreens ends those threads after each test.
 * screenshot and save render the GameView to a bitmap, for pixel checks and for files under
 * target/screens.
 */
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

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import rennovel.gamehd.dragonball.j2me.GameScreen;

/** Hosts DragonBall as Android would, on an 800x480 landscape display, and drives it by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

    protected DragonBall game;

    protected DragonBall start() {
        // Gives every media source a 1000-ms duration and no preparation delay, so the sounds
        // AudioClip creates can load under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs create, start and resume, so Splash is already the current screen on return.
        game = Robolectric.buildActivity(DragonBall.class).setup().get();
        return game;
    }

    /** Waits for the splash to hand over to the menu and for the menu's loading animation. */
    protected void toMenu() throws InterruptedException {
        waitFor("the menu", () -> game.menu != null);
        // A fixed wait covers the loading animation, since no field shows when it has ended.
        Thread.sleep(3800);
    }

    /** Starts the game at a stage the way DragonBall does, once the splash has handed over. */
    protected GameScreen play(int stage) throws InterruptedException {
        // Either field being set means the splash has handed over.
        waitFor("the splash to hand over", () -> game.menu != null || game.gameScreen != null);
        if (game.menu != null) {
            // The menu is cleaned before it is replaced, as stopScreens does after each test.
            game.menu.clean();
        }
        // Assigning gameScreen before setCanvasScreen keeps it in step with what saveData and the
        // tests read.
        game.gameScreen = new GameScreen(game, stage);
        game.setCanvasScreen(game.gameScreen);
        return game.gameScreen;
    }

    /** A tap at a point of the game's 480x320 buffer. */
    protected void tapGame(int x, int y) throws InterruptedException {
        // Scales by device size over 480x320: on an 800x480 display, buffer (448, 299) becomes
        // about (746.7, 448.5). The tap is held 250 ms, then 150 ms more lets the screen react.
        tap(x * DragonBall.DEVICE_SCREEN_WIDTH / 480f, y * DragonBall.DEVICE_SCREEN_HEIGHT / 320f, 250);
        Thread.sleep(150);
    }

    /** A tap at device coordinates, held for holdMillis. */
    protected void tap(float x, float y, long holdMillis) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        Thread.sleep(holdMillis);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Sends one pointer with no meta state; down and up come at the same point, and no move
        // events are sent.
        game.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 20 s, then fails with the name of what it was waiting for.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    @After
    public void stopScreens() {
        if (game != null) {
            if (game.menu != null) {
                game.menu.clean();
            }
            if (game.gameScreen != null) {
                game.gameScreen.stop();
            }
            if (game.helpScreen != null) {
                game.helpScreen.stop();
            }
        }
    }

    /** What the screen shows now. */
    protected Bitmap screenshot() {
        Bitmap shot = Bitmap.createBitmap(DragonBall.DEVICE_SCREEN_WIDTH, DragonBall.DEVICE_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).draw(new Canvas(shot));
        return shot;
    }

    protected void save(String name) throws IOException {
        // mkdirs creates target/screens if it is missing; a file with the same name is
        // overwritten.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
