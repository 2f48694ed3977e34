package app.ui.v2.media;

import android.content.Context;
import app.comments.haptics.Heptic;

public class MediaPlaybackManager implements Heptic {
    private final Context context;

    public MediaPlaybackManager(Context context) {
        this.context = context;
    }
}
