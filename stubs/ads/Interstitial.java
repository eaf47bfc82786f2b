package ads;

import android.util.Log;

/**
 * Stand-in for the interstitial ad service: there is no ad network here, so a request shows
 * nothing and only says in the log that an interstitial was asked for.
 */
public class Interstitial {

    public void show() {
        Log.i("Interstitial", "interstitial asked for; no ad network here, nothing shown");
    }
}
