package androidregister;

import rennovel.gamehd.dragonball.DragonBall;
import rennovel.gamehd.dragonball.j2me.GameScreen;

/**
 * Stand-in for the registration (licence) and SMS purchase service, which can't be had here.
 * Registration always refuses. A purchase records its item and answers unpaid through
 * GameScreen.buyFail(); only a test's own call to answerNextPurchasePaid() makes the next one
 * answer paid through buySuccess().
 */
public class RegisterInfo {

    private static boolean payNext;
    public boolean isRegister = false;
    public int item;

    public RegisterInfo(DragonBall dragonBall, GameScreen gameScreen) {
    }

    /** For tests only: the next purchase is answered paid. */
    public static void answerNextPurchasePaid() {
        payNext = true;
    }

    public boolean checkConnection() {
        return true;
    }

    public boolean isConnectting() {
        return false;
    }

    public void closeRegister() {
    }

    public void buyItem(GameScreen gameScreen, int item) {
        this.item = item;
        if (payNext) {
            payNext = false;
            gameScreen.buySuccess();
        } else {
            gameScreen.buyFail();
        }
    }
}
