package net.gate.android.game.core.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the game engine (not this project's code): the view that links an Activity to the
 * engine. It hands the engine the context for its assets and shows the current CanvasScreen.
 */
public class GameView extends View {

    static Context context;
    private static GameView shown;
    private volatile CanvasScreen screen;

    public GameView(Context context) {
        super(context);
        GameView.context = context;
        shown = this;
    }

    /** Shows the screen; any thread may call it. */
    public void show(CanvasScreen screen) {
        this.screen = screen;
        postInvalidate();
    }

    static void refresh() {
        if (shown != null) {
            shown.postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CanvasScreen current = screen;
        if (current != null) {
            canvas.drawBitmap(current.buffer, 0, 0, null);
        }
    }
}
