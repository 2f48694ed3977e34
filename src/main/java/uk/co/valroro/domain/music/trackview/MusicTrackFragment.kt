/*
 * Shows the titles of the tracks that the music repository reports as playing, one row per track.
 * Construction injects the repository, formatter and image loader from the application component.
 * Once the view exists, the fragment subscribes to the playing tracks on the main thread. Each
 * emission installs a fresh TracksAdapter over that list.
 */
package uk.co.valroro.domain.music.trackview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.LogManager
import app.media.ImageLoader
import app.ui.fragment.BaseRecyclerFragment2
import app.ui.music.format.TrackFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.service.music.dto.MusicTrackDto

/** "Now playing": the tracks of the album the player plays, one row each. */
class MusicTrackFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var musicRepository: MusicRepository

    @Inject
    lateinit var trackFormatter: TrackFormatter

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_profile_posts

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted list replaces the whole adapter, so the rows always show the latest list.
        // If recyclerView is null at that moment, the list is dropped. Errors are only logged.
        musicRepository.playingTracks().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ recyclerView?.adapter = TracksAdapter(it) }, { LogManager.logException("MusicTrackFragment", it) })
    }

    /**
     * Holds a fixed list and one view type, so a new list needs a new adapter.
     */
    private class TracksAdapter(private val tracks: List<MusicTrackDto>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = tracks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only the title is bound, into the label of the search row layout.
            holder.itemView.findViewById<TextView>(R.id.label).text = tracks[position].title
        }
    }
}
