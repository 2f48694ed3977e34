/*
 * An abstract recycler fragment holding a music repository in a public field, null until assigned.
 */
package uk.co.valroro.domain.music.albums;

import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;

public abstract class MusicAlbumsFragment extends BaseRecyclerFragment2 {
    public MusicRepository musicRepository;
}
