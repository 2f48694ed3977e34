package app.ui.v2.media;

import android.content.Context;
import android.os.Vibrator;

import app.comments.haptics.Heptic;

/**
 * Playback-side feedback for the post and comment screens: the short vibration they give on a
 * user action.
 */
public class MediaPlaybackManager implements Heptic {
    private final Context context;

    public MediaPlaybackManager(Context context) {
        this.context = context;
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(20);
        }
    }
}
