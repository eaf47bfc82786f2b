/*
 * Wraps one MediaPlayer per sound; it is created at construction and reused for every play.
 */
package rennovel.gamehd.dragonball.j2me;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * A sound from res/raw on a MediaPlayer. stop() rewinds, so the clip can be played again.
 */
public class AudioClip {

    private final MediaPlayer player;

    public AudioClip(Context context, int rawId) {
        player = MediaPlayer.create(context, rawId);
    }

    public void play() {
        player.start();
    }

    public void loop() {
        // Looping stays on after this call, so a later play() also repeats.
        player.setLooping(true);
        player.start();
    }

    public void stop() {
        // Pauses only while playing; seekTo(0) then rewinds, so the next play or loop starts from
        // the beginning.
        if (player.isPlaying()) {
            player.pause();
        }
        player.seekTo(0);
    }

    /** Sets both channels to volume; the second argument is kept for the callers' form. */
    public void setVolumeSound(float volume, int unused) {
        player.setVolume(volume, volume);
    }
}
