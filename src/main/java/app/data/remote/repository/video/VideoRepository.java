/*
 * Holds the VideoService it is constructed with and declares nothing else.
 */
package app.data.remote.repository.video;

import app.data.remote.service.video.VideoService;

public class VideoRepository {
    private final VideoService videoService;

    public VideoRepository(VideoService videoService) {
        this.videoService = videoService;
    }
}
