package uk.co.valroro.domain.video;

import app.data.remote.repository.video.VideoRepository;
import app.preview.media.ImageViewerActivity;

public class MediaViewActivity2 extends ImageViewerActivity {
    public VideoRepository videoRepository;
}
