/*
 * Replaces the image viewer's content with a plain VideoView and a media controller.
 */
package uk.co.valroro.domain.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.data.remote.repository.video.VideoRepository;
import app.preview.media.ImageViewerActivity;
import uk.co.valroro.application.DiscipleApplication;

/** Plays a video (extra "URL") in the device's player, at once when "AUTO_PLAY" asks. */
public class MediaViewActivity2 extends ImageViewerActivity {
    public VideoRepository videoRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before the base onCreate, so videoRepository is set by the time the base
        // class runs.
        DiscipleApplication.appComponent().inject(this);
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
        // Without "AUTO_PLAY" the video waits for the controller's play button.
        if (getIntent().getBooleanExtra("AUTO_PLAY", false)) {
            video.start();
        }
    }
}
