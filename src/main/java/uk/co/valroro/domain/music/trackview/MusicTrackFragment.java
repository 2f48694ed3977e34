package uk.co.valroro.domain.music.trackview;

import app.media.ImageLoader;
import app.ui.fragment.BaseRecyclerFragment2;
import app.ui.music.format.TrackFormatter;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;

public abstract class MusicTrackFragment extends BaseRecyclerFragment2 {
    public MusicRepository musicRepository;
    public TrackFormatter trackFormatter;
    public ImageLoader imageLoader;
}
