/*
 * Plays a 13-frame logo animation, centred on a white canvas, on its own thread at about 150 ms
 * per frame. It holds the last frame for ten more ticks, then hands the screen to the main menu,
 * creating it if dragonBall has none yet. The constructor starts the thread; stop() clears
 * threadRun, which ends the loop.
 */
package rennovel.gamehd.dragonball.j2me;

import rennovel.gamehd.dragonball.DragonBall;

import net.gate.android.game.action.sprite.j2me.Sprite;
import net.gate.android.game.core.graphics.CanvasScreen;
import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;

public class Splash extends CanvasScreen implements Runnable {

    private volatile Thread splashThread;
    private boolean threadRun = false;
    private Sprite logo;
    DragonBall dragonBall;

    public Splash(DragonBall dragonBall) {
        this.dragonBall = dragonBall;
        final Image img = Image.createImage("/menu/slash.png");
        // Splits one strip image into 13 equal-width frames; a 1300-pixel-wide strip gives
        // 100-pixel frames.
        logo = new Sprite(img, img.getWidth() / 13, img.getHeight());
        // Centres using the canvas size at construction time.
        logo.setPosition((getWidth() - logo.getWidth()) / 2, (getHeight() - logo.getHeight()) / 2);
        logo.setFrameSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});

        start();
    }

    public void start() {
        splashThread = new Thread(this);
        threadRun = true;
        splashThread.start();
    }

    public void stop() {
        threadRun = false;
        splashThread = null;
    }

    public void run() {
        final Graphics g = getGraphics();
        final int DEFAULT_DELAY = 150;
        // Canvases wider than 760 pixels wait an extra second before animating.
        if (getWidth() > 760) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        int startTime = (int) System.currentTimeMillis();
        boolean begin = true;
        int timer = 0;
        while (threadRun) {
            g.setColorRGB24(0xFFFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            logo.paint(g);

            // Two phases: while begin is true each pass advances a frame until frame 12 is
            // reached; from then on each pass only counts, and the tenth count stops the loop, so
            // the last frame shows for about ten extra periods.
            if (!begin && logo.getFrame() == logo.getFrameSequenceLength() - 1) {
                timer++;
                if (timer >= 10) {
                    stop();
                    break;
                }
            } else {
                logo.nextFrame();
                if (logo.getFrame() == logo.getFrameSequenceLength() - 1) {
                    begin = false;
                }
            }
            try {
                // Sleeps the remainder of the 150 ms period since the last flush, or not at all if
                // the frame took longer.
                Thread.sleep(Math.max(0, DEFAULT_DELAY - (int) (System.currentTimeMillis() - startTime)));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            flushGraphics();
            startTime = (int) System.currentTimeMillis();
        }

        // Reuses an existing menu, otherwise builds one, whose constructor starts its own thread.
        if (dragonBall.menu == null) {
            dragonBall.menu = new MainMenu(dragonBall);
        }
        dragonBall.setCanvasScreen(dragonBall.menu);
    }

    /**
     * Call when key pressed by user
     *
     * @param keyCode : code of key pressed
     */
    @Override
    public void keyPressed(int keyCode) {
    }

    /**
     * Call when key released by user
     *
     * @param keyCode : code of key released
     */
    @Override
    public void keyReleased(int keyCode) {
    }

    /**
     * Call when pointer released by user
     *
     * @param x : x-coord of pointer released
     */
    @Override
    public void pointerReleased(double x, double y) {
    }

    /**
     * Call when pointer pressed by user
     */
    @Override
    public void pointerPressed(double x, double y) {
    }

    /**
     * Call when pointer moved by user
     *
     * @param x : x-coord of pointer when moving
     */
    @Override
    public void pointerMove(double x, double y) {
    }

    /**
     * paint onto the graphics
     */
    @Override
    public void paint(Graphics g) {
    }
}
