/*
 * Shows a fixed story and controls text with an OK button on a black 480x320 off-screen buffer. A
 * background thread redraws the buffer about every 30 ms and stretches it onto the device canvas.
 * The constructor starts that thread, and it loops only while myThread still names it. A tap on
 * the OK image, mapped back to 480x320 coordinates, sets isSetScreen. The loop's next update()
 * then installs a fresh MainMenu and calls stop().
 */
package rennovel.gamehd.dragonball.j2me;

import android.graphics.Rect;

import rennovel.gamehd.dragonball.DragonBall;

import net.gate.android.game.core.graphics.CanvasScreen;
import net.gate.android.game.core.graphics.Font;
import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;
import net.gate.android.game.utils.GraphicsUtils;

public class HelpScreen extends CanvasScreen implements Runnable {

    /**
     * The drawing loop runs only while this refers to the running thread; stop() clears it so the
     * loop ends after its current pass, and pointerPressed then ignores taps.
     */
    Thread myThread;
    public Image mBufferImage = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
    public static final int SCREEN_WIDTH = 480;
    public static final int SCREEN_HEIGHT = 320;
    /**
     * Device pixels per logical pixel; for example a 960-pixel-wide device gives 2.0, and
     * pointerPressed divides touch coordinates by it.
     */
    private final float SCALE_WIDTH = DragonBall.DEVICE_SCREEN_WIDTH / (float) SCREEN_WIDTH;
    private final float SCALE_HEIGHT = DragonBall.DEVICE_SCREEN_HEIGHT / (float) SCREEN_HEIGHT;
    String text;
    private int width;
    private int height;
    private Image okImage;
    private boolean isSetScreen;
    DragonBall dragonBall;

    public HelpScreen(DragonBall dragonBall) {
        setFullScreenMode(true);
        this.dragonBall = dragonBall;
        width = SCREEN_WIDTH;
        height = SCREEN_HEIGHT;
        isSetScreen = false;
        okImage = Image.createImage("other/ok.png");

        start();
    }

    public void flushGraphics(CanvasScreen pCanvasScreen) {
        if ((pCanvasScreen != null) && (pCanvasScreen.getGraphics() != null) && (mBufferImage != null) && (mBufferImage.getBitmap() != null)) {
            // Stretches the whole 480x320 buffer onto the full device area in one draw.
            pCanvasScreen.getGraphics().drawBitmap(mBufferImage.getBitmap(), new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT), new Rect(0, 0, DragonBall.DEVICE_SCREEN_WIDTH, DragonBall.DEVICE_SCREEN_HEIGHT));
            pCanvasScreen.flushGraphics();
        }
    }

    private void drawText(Graphics g) {
        if (!dragonBall.isAds) {
            text = "Songoku là một người Saiyan được phái xuống Trái Đất để thực hiện âm mưu xâm lấn Trái Đất của người Saiyan. Khi xuống Trái Đất, cậu gặp một tai nạn và bị mất trí nhớ; cậu đã quên đi tất cả những gì ở Sayda..Ở Trái Đất, cậu bé được học võ ở nhà quy lão Kamê và tham dự đại hội võ thuật - nơi quy tụ anh tài võ thuật khắp thế giới và ẩn chứa nhiều âm mưu đen tối…."
                    + "Sử dụng bàn phím ảo để di chuyển và tấn công, chúc bạn may mắn";
        } else {
            text = "Songoku is "
                    + " a super Saiyan who was sent as a baby to the Earth with a view to destroying its inhabitants and clear the plannet for its future sale."
                    + "When landing the Earth, he met an accident resulting in losing his mind. He has forgotten everything in Sayan  land. On Earth, he was trained martial arts at Kame’s house and joined the world martial arts – a clash of many top-classed opponents and many secret conspiracy."
                    + "Use the imaginary touchpad to move and attack. Good luck";
        }
        g.setFont(Font.getFont(0, 1, 18));
        // The text is passed white 0xffffff and the numbers 20, 40, 430 (width - 50) and 120
        // (height - 200), all in 480x320 buffer coordinates.
        GraphicsUtils.drawString(g, text, 0, text.length(), (byte) 0, false, false, 0xffffff, 20, 40, width - 50, height - 200);
        // The OK button is centred horizontally with its bottom 20 pixels above the bottom edge;
        // pointerPressed repeats this formula, so both must change together.
        g.drawImage(okImage, (width - okImage.getWidth()) / 2, height - okImage.getHeight() - 20);
    }

    public void start() {
        myThread = new Thread(this);
        myThread.start();
    }

    public void stop() {
        myThread = null;
    }

    public void run() {
        Graphics g = mBufferImage.getLGraphics();
        long time = System.currentTimeMillis();
        while (myThread == Thread.currentThread()) {
            drawScreen(g);
            update();
            Runtime.getRuntime().gc();
            long time2 = System.currentTimeMillis();
            // Targets a 30 ms period: if drawing and update took 12 ms the thread sleeps 18 ms,
            // and if they took over 30 ms Math.max clamps the sleep to 0.
            long sleepTime = 30 + time - time2;
            try {
                Thread.sleep(Math.max(0, sleepTime));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            flushGraphics(this);
            // Taken after the flush, so the next frame's budget counts drawing, update and gc but
            // not the sleep or the flush.
            time = System.currentTimeMillis();
        }
    }

    private void drawScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        drawText(g);
    }

    @Override
    public void paint(Graphics g) {
    }

    private void update() {
        // After stop() the loop still sleeps and flushes once more before its condition fails.
        if (isSetScreen) {
            Runtime.getRuntime().gc();
            dragonBall.menu = new MainMenu(dragonBall);
            dragonBall.setCanvasScreen(dragonBall.menu);
            stop();
        }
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
        if (myThread != null) {
            // Maps device touch coordinates into the 480x320 space the button is drawn in.
            x = x / SCALE_WIDTH;
            y = y / SCALE_HEIGHT;
            final int LEFT = (width - okImage.getWidth()) / 2;
            final int TOP = height - okImage.getHeight() - 20;
            // Inclusive bounds; with a 100x40 OK image the hit area is x 190..290 and y 260..300.
            if ((x >= LEFT && x <= LEFT + okImage.getWidth()) && (y >= TOP && y <= TOP + okImage.getHeight())) {
                isSetScreen = true;
            }
        }
    }

    @Override
    public void pointerMove(double x, double y) {
    }
}
