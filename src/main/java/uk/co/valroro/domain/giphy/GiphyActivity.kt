/*
 * Every list the screen shows arrives through one stream, the repository's result(), which
 * onCreate subscribes to before asking for the first trending page. The search action and the
 * scroll listener only issue requests, and show() is where the grid's items and the empty text
 * change. The query field decides whether a next page continues the search or the trending list.
 * The pageRequested flag keeps one page request open at a time until show() clears it. The
 * subscription lives until onDestroy disposes it.
 */
package uk.co.valroro.domain.giphy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.activity.BaseActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.giphy.repository.GiphyRepository
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import javax.inject.Inject

/**
 * The GIF picker: trending GIFs first, then the GIFs found for the typed text; scrolling to the end
 * loads the next page. A tapped GIF goes back to the caller as the result, under [EXTRA_GIF_RESULT].
 */
class GiphyActivity : BaseActivity() {

    @Inject
    lateinit var giphyRepository: GiphyRepository

    private val adapter = GifAdapter { pick(it) }
    private var results: Disposable? = null
    private var query: String? = null
    private var pageRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only while the field is unset, so a repository already assigned before
        // onCreate is kept rather than replaced.
        if (!::giphyRepository.isInitialized) DiscipleApplication.appComponent.inject(this)
        setContentView(R.layout.activity_giphy)
        val key = getString(R.string.giphy_api_key)
        val list = findViewById<RecyclerView>(R.id.giphy_list)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // Paging needs three things: no request open, a non-empty grid, and the last item
                // visible. With 30 items, scrolling until position 29 shows requests one page, and
                // later scroll events are ignored until show() resets the flag. Scrolling an empty
                // grid requests nothing.
                if (!pageRequested && adapter.itemCount > 0 && last >= adapter.itemCount - 1) {
                    pageRequested = true
                    // A non-null query means the last search action had text, so the next page
                    // continues that search; otherwise trending continues. Only the key is passed
                    // here, not the query.
                    query?.let { giphyRepository.searchNextPage(key) } ?: giphyRepository.trendingNextPage(key)
                }
            }
        })
        findViewById<EditText>(R.id.giphy_search).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Text that is blank after trimming becomes null, which switches the screen back
                // to trending: "  cats " searches "cats", while "   " reloads trending.
                query = view.text.toString().trim().takeIf { it.isNotEmpty() }
                query?.let { giphyRepository.search(it, key) } ?: giphyRepository.trending(key)
            }
            // Returning true only for the search action consumes it; other editor actions go on to
            // the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Subscribing before the first trending request means a result emitted for that request is
        // not missed.
        results = giphyRepository.result().subscribe { show(it) }
        giphyRepository.trending(key)
    }

    override fun onDestroy() {
        results?.dispose()
        super.onDestroy()
    }

    private fun show(state: EndlessList<GifResult>) {
        // Any new state, an error included, reopens paging, so the next scroll to the end can ask
        // again.
        pageRequested = false
        adapter.items = state.list
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.giphy_empty).apply {
            // The text is chosen by state but shown only when the list is empty. An error with
            // earlier items still listed hides it, and an empty ready list shows the no-results
            // text.
            setText(if (state is EndlessList.Error) R.string.giphy_error else R.string.giphy_no_results)
            visibility = if (state.list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun pick(gif: GifResult) {
        // The chosen GIF goes back with RESULT_OK. Leaving without a tap keeps the activity's
        // default result, RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_GIF_RESULT, gif))
        finish()
    }

    private class GifAdapter(val onPick: (GifResult) -> Unit) : RecyclerView.Adapter<GifAdapter.Holder>() {
        var items: List<GifResult> = emptyList()

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
            // Cells are built in code: as wide as their column, as tall as giphy_cell_height, and
            // cropped to fill.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.giphy_cell_height))
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = context.getString(R.string.gif)
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gif = items[position]
            gif.image?.let { Glide.with(holder.image).load(it).into(holder.image) }
            // The listener captures this position's GifResult, so a recycled holder gets a new
            // listener on each bind.
            holder.image.setOnClickListener { onPick(gif) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        const val EXTRA_GIF_RESULT = "gif_result"
    }
}
