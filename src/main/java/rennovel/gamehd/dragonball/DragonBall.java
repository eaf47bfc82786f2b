/*
 * Runs the game as one Android activity that owns the current CanvasScreen. onCreate records the
 * display size, builds a GameView and starts on Splash; every later screen arrives through
 * setCanvasScreen, often from a screen's own thread. Touches, keys and resume go straight to
 * whichever screen is current. The public fields are shared state that the screens read and write.
 * loadData and saveData move the registration flag and the stage to continue from between these
 * fields and the activity's private preferences, and processContGame reloads them before it builds
 * its GameScreen.
 */
package rennovel.gamehd.dragonball;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ads.Interstitial;

import rennovel.gamehd.dragonball.j2me.GameScreen;
import rennovel.gamehd.dragonball.j2me.HelpScreen;
import rennovel.gamehd.dragonball.j2me.MainMenu;
import rennovel.gamehd.dragonball.j2me.Splash;

import net.gate.android.game.core.graphics.CanvasScreen;
import net.gate.android.game.core.graphics.GameView;

/**
 * The game's activity: shows one CanvasScreen at a time, hands it touches and keys, and keeps
 * the saved state (registration, the stage to continue from) in its preferences.
 */
public class DragonBall extends Activity {

    /**
     * Set once in onCreate and read statically, as the tests do to turn buffer coordinates into
     * device pixels.
     */
    public static int DEVICE_SCREEN_WIDTH, DEVICE_SCREEN_HEIGHT;
    public int isActive, gokuLife, isRebirth, isDefence, isStone;
    public boolean isAds;
    public MainMenu menu;
    public GameScreen gameScreen;
    public HelpScreen helpScreen;
    private int savedStage = 1;
    private GameView view;
    /**
     * Volatile because setCanvasScreen runs on screen and Timer threads, while the UI thread reads
     * this field for every touch, key and resume.
     */
    private volatile CanvasScreen screen;
    private final Interstitial interstitial = new Interstitial();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DEVICE_SCREEN_WIDTH = metrics.widthPixels;
        DEVICE_SCREEN_HEIGHT = metrics.heightPixels;
        // Read from resources, so each build variant decides whether showInterstitial does
        // anything; under the vi qualifier it is false, as PurchaseTest asserts.
        isAds = getResources().getBoolean(R.bool.is_ads);
        view = new GameView(this);
        setContentView(view);
        // The screen field is set here, before any input or onResume can arrive, so the handlers
        // below always find a screen and need no null check.
        setCanvasScreen(new Splash(this));
    }

    /** Called from the screens' own threads and Timer threads. */
    public void setCanvasScreen(CanvasScreen canvasScreen) {
        screen = canvasScreen;
        view.show(canvasScreen);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up reach the screen. Other masked actions, such as cancel or a
        // second pointer going down, are dropped but still consumed by the true below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                screen.pointerPressed(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                screen.pointerMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                screen.pointerReleased(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen does not take the key, the activity's default handling runs, so system
        // keys keep their usual effect.
        return screen.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.onResume();
    }

    /** Reads the registration and the stage to continue from; a game starts with 3 lives. */
    public void loadData() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        isActive = preferences.getInt("isActive", 0);
        // Stage 1 is used when nothing has been saved yet.
        savedStage = preferences.getInt("stage", 1);
        // Lives are reset to 3 on every load, so a continued game always begins with the full
        // count.
        gokuLife = 3;
    }

    /** A finished game (stage 9, after Picolo) continues from stage 1. */
    public void saveData() {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit().putInt("isActive", isActive);
        // Read once into a local so that the null check and the read of stage see the same screen,
        // even if another thread replaces gameScreen in between.
        GameScreen game = gameScreen;
        if (game != null) {
            // Stages past 8 are the finished game and map to 1: stage 9 saves 1, stage 5 saves 5.
            // With no game yet, the stored stage keeps its previous value.
            editor.putInt("stage", game.stage > 8 ? 1 : game.stage);
        }
        // apply writes to disk in the background, but getPreferences sees the new values at once,
        // which the tests rely on.
        editor.apply();
    }

    public void processNewGame() {
        gameScreen = new GameScreen(this, 1);
        setCanvasScreen(gameScreen);
    }

    public void processContGame() {
        // Reloads first so that savedStage holds what the last saveData stored.
        loadData();
        gameScreen = new GameScreen(this, savedStage);
        setCanvasScreen(gameScreen);
    }

    public void showInterstitial() {
        if (isAds) {
            interstitial.show();
        }
    }
}
