/*
 * Runs one stage boss a frame at a time. process does nothing once the boss is dead or Goku has
 * won, and it stays paused from the moment Goku is down. Otherwise it counts down the strike
 * cooldown, regains magic, moves the single shot and tests it against Goku, then calls act with
 * Goku's signed distance. Subclasses change act, strike or hurt to give each boss its own way of
 * fighting, and they use draw for the sprite and the shot. Goku's attacks arrive through hurt, and
 * a boss at zero blood sets Goku to WIN, which halts both sides.
 */
package rennovel.gamehd.dragonball.j2me;

import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;

/**
 * What every opponent shares: it walks to Goku and strikes when in reach, may fire one shot at a
 * time, loses blood when Goku's blow or skill reaches it, and waits while Goku is down until
 * resume(). Its fall wins the stage. (x, y) is the left foot, as for Goku.
 */
abstract class Opponent {

    final GameScreen screen;
    Image image;
    int x, y;
    public int infoBlood, infoMagic;
    private final int fullMagic;
    /**
     * coolDown counts the frames until the next strike; speed is in pixels per frame.
     */
    int speed, reach, power, coolDown;
    boolean facingLeft = true, paused;
    /**
     * Only one shot exists at a time, and its position is in map coordinates.
     */
    private boolean shot;
    private int shotX, shotY, shotSpeedX, shotSpeedY;

    Opponent(GameScreen screen, int x, int y, String image, int blood, int magic, int speed,
            int reach, int power) {
        this.screen = screen;
        this.x = x;
        this.y = y;
        this.image = Image.createImage(image);
        infoBlood = blood;
        infoMagic = fullMagic = magic;
        this.speed = speed;
        this.reach = reach;
        this.power = power;
    }

    public void process() {
        Songoku goku = screen.goku;
        // A dead boss or a won stage does nothing at all.
        if (goku == null || infoBlood == 0 || goku.getState() == Songoku.WIN) {
            return;
        }
        if (goku.getState() == Songoku.DOWN) {
            // Once set, paused outlasts Goku's fall: only resume() clears it, so the boss stays
            // still after he rises until then.
            paused = true;
        }
        if (paused) {
            return;
        }
        if (coolDown > 0) {
            coolDown--;
        }
        if (infoMagic < fullMagic) {
            infoMagic++;
        }
        if (shot) {
            shotX += shotSpeedX;
            shotY += shotSpeedY;
            // A shot hits when it is within 24 px of Goku's x and between 44 px above his ground
            // line and the line itself. The shot then ends, and power goes through Goku's hurt, so
            // guard and ring still apply.
            if (Math.abs(shotX - goku.getX()) < 24 && shotY >= goku.y - 44 && shotY <= goku.y) {
                shot = false;
                goku.hurt(power);
            } else if (shotX < 0 || shotX > screen.mapWidth || shotY > GameScreen.SCREEN_HEIGHT) {
                shot = false;
            }
        }
        // The distance is positive when Goku is to the right: Goku at 200 and the boss at 300 give
        // -100.
        act(goku, goku.getX() - x);
    }

    /** Walks to Goku and strikes when he is within reach. */
    void act(Songoku goku, int distance) {
        facingLeft = distance < 0;
        if (Math.abs(distance) > reach) {
            x += distance > 0 ? speed : -speed;
        } else if (coolDown == 0) {
            strike(goku);
        }
    }

    /** A blow on the ground misses Goku in the air. */
    void strike(Songoku goku) {
        if (goku.onGround()) {
            goku.hurt(power);
        }
        // The 25-frame cooldown starts even when the blow misses.
        coolDown = 25;
    }

    /** From afar, a shot at Goku for cost magic. */
    void shootWhenFar(int distance, int cost) {
        // Needs no shot in flight, Goku beyond three times reach, and enough magic: Yamcha, with
        // reach 36 and cost 150, fires only past 108 px.
        if (!shot && Math.abs(distance) > reach * 3 && infoMagic >= cost) {
            infoMagic -= cost;
            // The shot flies level toward Goku at 8 px a frame, starting 30 px above the boss's
            // feet.
            fire(distance > 0 ? 8 : -8, 0, y - 30);
        }
    }

    void fire(int speedX, int speedY, int fromY) {
        shot = true;
        shotX = x;
        shotY = fromY;
        shotSpeedX = speedX;
        shotSpeedY = speedY;
    }

    void hurt(int damage) {
        // Clamped at 0, so any excess damage still ends exactly at zero, the value that process
        // checks.
        infoBlood = Math.max(0, infoBlood - damage);
        if (infoBlood == 0) {
            screen.goku.setState(Songoku.WIN);
        }
    }

    public void resume() {
        paused = false;
    }

    public void freeImage() {
        // After this call, draw paints nothing.
        image = null;
    }

    void draw(Graphics g, int dx, int dy) {
        if (image == null) {
            return;
        }
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), facingLeft ? 2 : 0,
                x - screen.viewPortX + dx, y - image.getHeight() + dy, 0);
        if (shot) {
            g.setColor(0xFFEB3B);
            g.fillRect(shotX - screen.viewPortX + dx, shotY + dy, 12, 6);
        }
    }
}
