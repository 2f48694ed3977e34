package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.core.data.core.repository.posts.PostsRepository
import app.posts.PostsDataSource
import app.solvimex.EndlessScrollListener
import app.view.RecyclerViewListener
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.service.subscription.PurchaseValidator
import uk.co.valroro.fragment.BaseFragment2

/**
 * A screen built around one list: inflates [getLayoutId], whose `recycler_view` is the list, and asks
 * for the next page ([nextPage]) when the list is scrolled to its end.
 */
abstract class BaseRecyclerFragment2 : BaseFragment2() {

    var recyclerView: RecyclerView? = null

    /** Tells whether an article sold on its own has been bought. */
    val purchaseValidator: PurchaseValidator? = PurchaseValidator

    /** The signed-in account's id. */
    val accountId: String?
        get() = accountRepository.currentAccount()?.id

    /** The posts an old (V1) feed screen reads again by id (the graph sets it). */
    lateinit var postRepository: PostsRepository

    /** The posts an old (V1) feed screen lists. */
    val dataSource = PostsDataSource()

    /** The rows reported seen since tracking last stopped. */
    private val viewed = mutableSetOf<Int>()

    abstract fun getLayoutId(): Int

    /** Hears each row that comes into view (once until [stopTracking]) and the end of the list. */
    open fun getRecyclerViewListener(): RecyclerViewListener? = null

    /** Forgets which rows were seen, so each is reported again when it next comes into view. */
    fun stopTracking() = viewed.clear()

    private var loading = false

    /** Whether the screen's content is being loaded. */
    fun isLoading() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Loads the screen's content again. */
    open fun refresh() {}

    open fun nextPage() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(getLayoutId(), container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            val manager = LinearLayoutManager(context)
            layoutManager = manager
            addOnScrollListener(object : EndlessScrollListener(manager) {
                override fun onLoadMore() {
                    nextPage()
                    getRecyclerViewListener()?.onBottomReached()
                }

                override fun onVisibleRangeChanged(first: Int, last: Int) {
                    val listener = getRecyclerViewListener() ?: return
                    (first..last).filter { viewed.add(it) }.forEach { listener.onItemViewed(it) }
                }
            })
        }
        return view
    }
}
