/*
 * Turns touches on an on-screen pad image into direction pairs. pointerPressed decides whether a
 * drag has begun, pointerMove maps the touch's offset from the pad's centre to -1, 0 or 1 on each
 * axis, and pointerReleased ends the drag.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;

/**
 * The virtual pad. A press on the pad starts a drag; the press and each move give
 * {horizontal, vertical}: 1 right or down, -1 left or up, 0 when within the middle third.
 */
public class MoveController {

    private final Image pad;
    private final int x, y;
    private boolean dragging;

    public MoveController(Image pad, int x, int y) {
        this.pad = pad;
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics g) {
        g.drawImage(pad, x, y);
    }

    public byte[] pointerPressed(float px, float py) {
        // Only a press inside the pad's rectangle, edges included, starts a drag; a press anywhere
        // else gives {0, 0} until the next press.
        dragging = px >= x && px <= x + pad.getWidth() && py >= y && py <= y + pad.getHeight();
        return pointerMove(px, py);
    }

    public byte[] pointerMove(float px, float py) {
        if (!dragging) {
            return new byte[]{0, 0};
        }
        // There is no bounds check while dragging, so a finger that slides off the pad still
        // steers by its offset from the centre.
        return new byte[]{direction(px - x - pad.getWidth() / 2f, pad.getWidth()),
                direction(py - y - pad.getHeight() / 2f, pad.getHeight())};
    }

    public void pointerReleased(float px, float py) {
        dragging = false;
    }

    private static byte direction(float offset, int size) {
        // An offset counts only beyond a sixth of the size on either side of the centre. For a
        // 120-px pad the dead zone is ±20, so an offset of 30 gives 1 and an offset of 10 gives 0.
        return (byte) (offset > size / 6f ? 1 : offset < -size / 6f ? -1 : 0);
    }
}
