/*
 * Holds the MusicRepository given to its constructor and declares no methods.
 */
package app.data.remote.repository.player;

import uk.co.valroro.disciple.core.repository.music.MusicRepository;

public class MusicPlayerController {
    private final MusicRepository musicRepository;

    public MusicPlayerController(MusicRepository musicRepository) {
        this.musicRepository = musicRepository;
    }
}
