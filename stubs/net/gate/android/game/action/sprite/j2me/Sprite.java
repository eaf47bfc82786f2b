package net.gate.android.game.action.sprite.j2me;

import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Stand-in for the game engine (not this project's code): a J2ME-style sprite over an image cut
 * into equal frames, left to right and top to bottom, shown in the order of its frame sequence.
 */
public class Sprite {

    private final Image image;
    private final int frameWidth, frameHeight;
    private int x, y;
    private int[] sequence;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    /**
     * MIDP's Sprite throws IllegalArgumentException when the image is not a whole number of
     * frames; this stub rounds the count down.
     */
    public Sprite(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        sequence = new int[(image.getWidth() / frameWidth) * (image.getHeight() / frameHeight)];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = i;
        }
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return frameWidth;
    }

    public int getHeight() {
        return frameHeight;
    }

    /**
     * MIDP restores the default sequence on null and rejects bad entries; this stub stores the
     * array unchecked.
     */
    public void setFrameSequence(int[] sequence) {
        this.sequence = sequence;
        frame = 0;
    }

    public int getFrame() {
        return frame;
    }

    public int getFrameSequenceLength() {
        return sequence.length;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    public void paint(Graphics g) {
        int columns = image.getWidth() / frameWidth;
        int index = sequence[frame];
        g.drawRegion(image, (index % columns) * frameWidth, (index / columns) * frameHeight,
                frameWidth, frameHeight, 0, x, y, 0);
    }
}
