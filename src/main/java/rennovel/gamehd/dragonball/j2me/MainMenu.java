/*
 * Shows the title menu: a background and three button images, taken from one of two sets by
 * dragonBall.isAds, drawn into an 800x480 buffer that is resized to the device each frame.
 * Building it stops the previous game screen's music, plays an intro clip and starts the menu
 * thread. That thread first plays a loading animation for about 3.5 seconds with taps blocked,
 * then redraws the menu every 70 ms until pointerPressed sets selectedItem. It then calls clean()
 * and, after one second on a Timer, starts a new game, continues one or opens the help screen.
 */
package rennovel.gamehd.dragonball.j2me;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import androidregister.RegisterInfo;

import rennovel.gamehd.dragonball.DragonBall;
import rennovel.gamehd.dragonball.R;

import java.util.Timer;
import java.util.TimerTask;

import net.gate.android.game.action.sprite.j2me.Sprite;
import net.gate.android.game.core.graphics.CanvasScreen;
import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;
import net.gate.android.game.utils.GraphicsUtils;

public class MainMenu extends CanvasScreen implements Runnable {

    /**
     * True while taps must be ignored: run sets it during the loading phase and clears it after,
     * and pointerPressed sets it again once an item is picked, so only the first pick counts.
     */
    boolean isTouched = false;
    public final int SCREEN_WIDTH = 800;
    public final int SCREEN_HEIGHT = 480;
    public Image mBufferImage = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
    private final float SCALE_WIDTH = DragonBall.DEVICE_SCREEN_WIDTH / (float) SCREEN_WIDTH;
    private final float SCALE_HEIGHT = DragonBall.DEVICE_SCREEN_HEIGHT / (float) SCREEN_HEIGHT;
    public boolean isMenu = true;
    private Image[] menuItem = new Image[3];
    /**
     * Target menu frame period in milliseconds.
     */
    private long delay = 70;
    private Thread gameThread;
    DragonBall dragonBall;
    private Image menuImage;
    public boolean isSound;
    public RegisterInfo mRegisterInfo;
    private boolean isConnect;

    public MainMenu(DragonBall dragonBall) {
        setFullScreenMode(true);
        this.dragonBall = dragonBall;
        // Stops the music of any previous game screen and drops the reference before the menu
        // takes over.
        if (this.dragonBall.gameScreen != null) {
            this.dragonBall.gameScreen.bg_music.stop();
            this.dragonBall.gameScreen = null;
        }

        if (!dragonBall.isAds) {
            if (menuImage == null) {
                menuImage = Image.createImage("/menu/mn_bg.jpg");
                // Index i gets file number i + 1, so index 0 loads /menu/mn_1.png here and
                // /menu/mn_11.png in the other set.
                for (int i = menuItem.length - 1; i >= 0; --i) {
                    menuItem[i] = Image.createImage("/menu/mn_" + (i + 1) + ".png");
                }
            }
        } else {
            if (menuImage == null) {
                menuImage = Image.createImage("/menu/mn_bg1.jpg");
                for (int i = menuItem.length - 1; i >= 0; --i) {
                    menuItem[i] = Image.createImage("/menu/mn_" + (i + 1) + "1.png");
                }
            }
        }

        /**
         * Play Music Introduction
         */
        mRegisterInfo = new RegisterInfo(dragonBall, dragonBall.gameScreen);
        introduce = new AudioClip(dragonBall, R.raw.introduce);
        introduce.play();
        start();
    }

    public void flushGraphics(CanvasScreen pCanvasScreen) {
        if (pCanvasScreen != null) {
            try {
                // Any exception while resizing or drawing is caught and that frame is simply not
                // shown.
                Bitmap holderBitmap = GraphicsUtils.getResize(mBufferImage.getBitmap(), DragonBall.DEVICE_SCREEN_WIDTH, DragonBall.DEVICE_SCREEN_HEIGHT);
                pCanvasScreen.getGraphics().drawBitmap(holderBitmap, 0, 0);
                pCanvasScreen.flushGraphics();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        boolean ok = false;

        // Only the back key is handled: clean() ends the menu loop before the superclass handles
        // the key; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clean();
            ok = super.onKeyDown(keyCode, e);
        }
        return ok;
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
    }

    @Override
    public void pointerReleased(double x, double y) {
    }

    @Override
    public void pointerPressed(double x, double y) {
        if (gameThread != null) {
            if (!isTouched) {
                x = x / SCALE_WIDTH;
                y = y / SCALE_HEIGHT;
                // The hit test mirrors drawMenu's layout and sizes every button by item 0's image.
                int menuWidth = menuItem[0].getWidth();
                int menuHeight = menuItem[0].getHeight();
                // Scanning starts at the rightmost slot, which holds item 2, and moves left by
                // width + 20 per item; with 150x60 buttons, items 2, 1 and 0 span x 635..785,
                // 465..615 and 295..445, all at y 410..470.
                int x0 = SCREEN_WIDTH - menuWidth - 15;
                int y0 = SCREEN_HEIGHT - menuHeight - 10;
                for (int i = menuItem.length; --i >= 0;) {
                    if ((x >= x0 && x <= x0 + menuWidth) && (y >= y0 && y <= y0 + menuHeight)) {
                        // selectedItem becomes i+1: 1 starts a new game, 2 continues, 3 opens help.
                        switch (i) {
                            case 0:
                                selectedItem = 1;
                                isTouched = true;
                                break;
                            case 1:
                                selectedItem = 2;
                                isTouched = true;
                                break;
                            case 2:
                                selectedItem = 3;
                                isTouched = true;
                                break;
                        }
                        // Stops at the first hit; taps in the 20-pixel gaps match nothing.
                        return;
                    }
                    x0 -= menuWidth + 20;
                }
            }
        }
    }

    @Override
    public void pointerMove(double x, double y) {
    }

    @Override
    public void paint(Graphics g) {
    }
    int selectedItem;

    private void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }

    protected void drawScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        // After clean() isMenu is false and only the black fill is drawn.
        if (isMenu) {
            drawMenu(g);
        }
    }

    public void drawMenu(Graphics g) {
        g.drawImage(menuImage, 0, 0);
        int menuWidth = menuItem[0].getWidth();
        int menuHeight = menuItem[0].getHeight();
        int x = SCREEN_WIDTH - menuWidth - 15;
        int y = SCREEN_HEIGHT - menuHeight - 10;
        for (int i = menuItem.length; --i >= 0;) {
            g.drawImage(menuItem[i], x, y);
            x -= menuWidth + 20;
        }
    }

    /**
     * Clearing gameThread makes the loop in run() end at its next check, since that loop compares
     * against this field.
     */
    public void clean() {
        isMenu = false;
        if (gameThread != null) {
            gameThread = null;
        }
        Runtime.getRuntime().gc();
    }

    public void run() {
        Graphics g = mBufferImage.getLGraphics();
        Thread currentThread = Thread.currentThread();
        long timeSchedule = System.currentTimeMillis();

        int load = 0;
        int timeLoad = 0;
        // Blocks taps until the loading animation below has finished.
        isTouched = true;
        Sprite loading = GameDesign.getLoading();
        dragon = Image.createImage("/other/dragon.png");

        // Centres the loading sprite horizontally, 50 pixels below the dragon image, which itself
        // is drawn 50 pixels from the top.
        loading.setPosition((SCREEN_WIDTH / 2) - loading.getWidth() / 2, dragon.getHeight() + 50 + 50);
        // Loop with no sleep: it redraws and flushes as fast as it can for about 3500 ms.
        while (System.currentTimeMillis() - timeSchedule <= 3500) {
            g.setColor(0xFF000000);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.drawImage(dragon, (SCREEN_WIDTH - dragon.getWidth()) / 2, 50);
            timeLoad++;
            if (timeLoad >= 15) {
                load++;
                timeLoad = 0;
            }
            loading.paint(g);
            loading.nextFrame();
            if (load >= 15) {
                load = 0;
            }
            flushGraphics(this);
        }
        isTouched = false;
        // Ends when gameThread is cleared by clean() or the back key, or when a tap has set
        // selectedItem.
        while (currentThread == gameThread) {
            long startTime = System.currentTimeMillis();
            drawScreen(g);
            flushGraphics(this);
            if (selectedItem > 0) {
                break;
            }
            long timeTake = System.currentTimeMillis() - startTime;
            // Waits on this object's monitor for the rest of the 70 ms; a 20 ms frame waits 50 ms,
            // while a frame of 70 ms or more only yields.
            if (timeTake < delay) {
                synchronized (this) {
                    try {
                        wait(delay - timeTake);
                    } catch (InterruptedException ie) {
                    }
                }
            } else {
                Thread.yield();
            }
        }
        clean();
        /**
         * Process touch menu
         */
        if (selectedItem == 1) {
            // Each task cancels itself and the timer, ending the timer's thread, before switching
            // screens; the one-second delay starts after the menu loop has stopped.
            timerTask = new TimerTask() {
                public void run() {
                    cancel();
                    timer.cancel();
                    dragonBall.processNewGame();
                }
            };
            // Created on first use and shared by whichever branch schedules its task.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 1000);
        } else if (selectedItem == 2) {
            timerTask = new TimerTask() {
                public void run() {
                    cancel();
                    timer.cancel();
                    dragonBall.processContGame();
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 1000);
        } else if (selectedItem == 3) {
            timerTask = new TimerTask() {
                public void run() {
                    cancel();
                    timer.cancel();
                    dragonBall.helpScreen = new HelpScreen(dragonBall);
                    dragonBall.setCanvasScreen(dragonBall.helpScreen);
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 1000);
        }
    }

    TimerTask timerTask;
    Timer timer;
    long score;
    int curStage;
    int[] status = new int[10]; //status gameplay
    public static int DELAY_DEFAULT = 100;
    public AudioClip introduce;
    private Image dragon;
    public static int VERTICAL = 1, HORIZONTAL = 0;
}
