/*
 * Drives a free-form session from system properties: an optional resource qualifier, a
 * semicolon-separated list of taps each followed by a screenshot, then a final wait and a last
 * screenshot.
 */
package rennovel.gamehd.dragonball;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game under Robolectric (run by name, see README): -Dtaps="x,y,hold,wait;..." taps at
 * device x, y for hold ms after waiting wait ms, -Dend=ms lets it run on, -Dlang=vi picks the SMS
 * variant. Screens go to target/screens as tap1.png, tap2.png, ... and end.png.
 */
public class Play extends GameTestBase {

    @Test
    public void play() throws Exception {
        if (!System.getProperty("lang", "").isEmpty()) {
            // The leading + adds the qualifier to those already set by Config rather than
            // replacing them.
            RuntimeEnvironment.setQualifiers("+" + System.getProperty("lang"));
        }
        start();
        int count = 0;
        for (String tap : System.getProperty("taps", "").split(";")) {
            // Empty entries are skipped; they come from a trailing semicolon or from no taps at
            // all, since splitting an empty string gives one empty entry.
            if (tap.isBlank()) {
                continue;
            }
            String[] part = tap.split(",");
            // Fields are x, y, hold and wait: "400,240,100,500" waits 500 ms, then holds a tap at
            // (400, 240) for 100 ms.
            Thread.sleep(Long.parseLong(part[3].trim()));
            tap(Float.parseFloat(part[0].trim()), Float.parseFloat(part[1].trim()), Long.parseLong(part[2].trim()));
            // The 100-ms pause lets the screen repaint before the shot.
            Thread.sleep(100);
            save("tap" + ++count);
        }
        // The run ends after 2000 ms by default.
        Thread.sleep(Long.getLong("end", 2000));
        save("end");
    }
}
