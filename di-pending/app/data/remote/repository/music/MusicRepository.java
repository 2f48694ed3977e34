package app.data.remote.repository.music;

import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit;

public class MusicRepository implements uk.co.valroro.disciple.core.repository.music.MusicRepository {
    private final MusicServiceRetrofit musicService;

    public MusicRepository(MusicServiceRetrofit musicService) {
        this.musicService = musicService;
    }
}
