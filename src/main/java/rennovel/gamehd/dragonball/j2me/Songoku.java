/*
 * Moves and fights as the player's character one frame at a time. setKey stores the pressed keys,
 * process turns them into walking, jumping, guarding or one attack, and hurt takes the opponents'
 * damage. An attack looks up the current stage's boss in GameScreen's fields and calls its hurt
 * when the boss is in reach. drawGoku paints the sprite and, for as long as a move lasts, a bar as
 * long as its reach. The opponents read state and stop once it is DOWN or WIN, and they use
 * setState to change it from outside.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;

/**
 * Goku, steered by the keys GameScreen hands over each frame. (x, y) is the left foot: x on the
 * map, y the ground line he stands on. A blow or skill hits the stage's boss when it stands
 * within the move's reach.
 */
public class Songoku {

    static final int STAND = 4, WALK = 5, JUMP = 6, DOWN = 7, WIN = 8, GUARD = 9, FIRE = 10,
            SKILL1 = 11, SKILL2 = 12, SKILL3 = 13, SKILL5 = 24;
    public int infoBlood = 5000, infoMagic = 500;
    private final GameScreen screen;
    private final Image image = Image.createImage("/sprites/goku.png");
    int x, y;
    /**
     * action counts the frames left of the current move; reach is that move's reach, kept for the
     * bar that drawGoku paints.
     */
    private int speedY, state = STAND, action, reach;
    private boolean airborne, facingLeft;
    /**
     * These hold the latest keys from setKey and stay set until the next call.
     */
    private boolean left, right, up, down, fire, skill1, skill2, skill3, skill5;

    public Songoku(GameScreen screen, int x, int y) {
        this.screen = screen;
        this.x = x;
        this.y = y;
    }

    public void setKey(boolean left, boolean right, boolean up, boolean down, boolean fire,
            boolean skill1, boolean skill2, boolean skill3, boolean skill5) {
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
        this.fire = fire;
        this.skill1 = skill1;
        this.skill2 = skill2;
        this.skill3 = skill3;
        this.skill5 = skill5;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Clearing action ends any move in progress, so DOWN or WIN takes effect at once.
        action = 0;
    }

    public int getX() {
        return x;
    }

    public void process() {
        // A fallen or winning Goku neither moves nor regains magic.
        if (state == DOWN || state == WIN) {
            return;
        }
        // Regains 1 magic a frame, or 3 with the stone, capped at 500.
        infoMagic = Math.min(500, infoMagic + (screen.dragonBall.isStone == 1 ? 3 : 1));
        if (airborne) {
            y += speedY;
            // Gravity adds 2 per frame: a jump starting at -16 rises 72 px over 8 frames and lands
            // back on the 17th.
            speedY += 2;
            if (y >= screen.getGround()) {
                y = screen.getGround();
                airborne = false;
            }
        }
        // An action holds Goku for its frames.
        if (action > 0 && --action > 0) {
            return;
        }
        // Each free frame starts from STAND or JUMP, and later steps override it: guard beats
        // walk, and an attack beats guard.
        state = airborne ? JUMP : STAND;
        if (left || right) {
            facingLeft = left;
            // Moves 6 px a frame, clamped so the sprite stays on the map.
            x = Math.max(0, Math.min(screen.mapWidth - image.getWidth(), x + (left ? -6 : 6)));
            state = airborne ? JUMP : WALK;
        }
        if (up && !airborne) {
            airborne = true;
            speedY = -16;
            state = JUMP;
            // Only the jump and the attacks call deleteKey; walking and guarding act on the keys
            // every frame.
            screen.deleteKey();
        }
        if (down) {
            state = GUARD;
        }
        // Only one attack per frame, in this order of priority: fire first, then skill1 down to
        // skill5.
        if (fire) {
            // Fire costs nothing: cost 0, reach 50, power 100.
            attack(FIRE, 0, 50, 100);
        } else if (skill1) {
            attack(SKILL1, 50, 120, 250);
        } else if (skill2) {
            attack(SKILL2, 100, 180, 400);
        } else if (skill3) {
            attack(SKILL3, 150, 240, 600);
        } else if (skill5) {
            attack(SKILL5, 300, 480, 1200);
        }
    }

    /** A one-shot move: it costs magic and hits the boss if it stands within reach. */
    private void attack(int move, int cost, int reach, int power) {
        // Runs before the magic check, so it happens even when the move fails for lack of magic.
        screen.deleteKey();
        if (infoMagic < cost) {
            return;
        }
        infoMagic -= cost;
        state = move;
        // SKILL5 holds Goku for 30 frames, every other move for 8.
        action = move == SKILL5 ? 30 : 8;
        this.reach = reach;
        Opponent boss = target();
        if (boss != null) {
            // Goku turns toward the boss even when it is out of reach.
            facingLeft = boss.x < x;
            // Reach is measured between left feet: with the boss 30 px ahead, fire (reach 50) and
            // every skill hit.
            if (Math.abs(boss.x - x) <= reach) {
                boss.hurt(power);
            }
        }
    }

    private Opponent target() {
        switch (screen.stage) {
            case 1:
                return screen.bear;
            case 2:
                // Stage 2 targets Yamcha, not Puala.
                return screen.yamcha;
            case 3:
                return screen.karillin;
            case 4:
                return screen.giran;
            case 5:
                return screen.nam;
            case 6:
                return screen.shinhan;
            case 7:
                return screen.chun;
            case 8:
                return screen.picolo;
            // Stages 9 and above have no boss, so attacks spend magic and hit nothing.
            default:
                return null;
        }
    }

    boolean onGround() {
        return !airborne;
    }

    /** Guarding takes a quarter, the defence ring halves what is left. */
    void hurt(int damage) {
        if (state == DOWN || state == WIN) {
            return;
        }
        if (state == GUARD) {
            // Integer steps, in this order: a 400 blow becomes 100 when guarding, then 50 with the
            // ring.
            damage /= 4;
        }
        if (screen.dragonBall.isDefence == 1) {
            damage /= 2;
        }
        infoBlood = Math.max(0, infoBlood - damage);
        if (infoBlood == 0) {
            // setState also clears any move in progress.
            setState(DOWN);
        }
    }

    public void drawGoku(Graphics g, int dx, int dy) {
        int left = x - screen.viewPortX + dx;
        int top = y - image.getHeight() + dy;
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), facingLeft ? 2 : 0, left, top, 0);
        if (action > 0) {
            // The blow or beam, as long as its reach.
            g.setColor(state == FIRE ? 0xFF5722 : state == SKILL5 ? 0xFFFFFF : 0x40C4FF);
            // Drawn beside the sprite on the side Goku faces, reach px long and 8 px high.
            g.fillRect(facingLeft ? left - reach : left + image.getWidth(), top + 12, reach, 8);
        }
    }
}
