/*
 * A plain class holding one public music player controller field.
 */
package uk.co.valroro.domain.music.player.service;

import app.data.remote.repository.player.MusicPlayerController;

public class MediaPlayerService3 {
    public MusicPlayerController musicPlayerController;
}
