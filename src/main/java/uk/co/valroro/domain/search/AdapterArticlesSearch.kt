/*
 * A recycler adapter for article search results that keeps the whole EndlessList state but shows
 * only its article items. setState stores the state, pulls out the articles and redraws. The owned
 * products and the subscription flag are stored on their own and read only when a row is tapped,
 * so changing them affects later taps without a redraw.
 */
package uk.co.valroro.domain.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.search.viewholder.SearchListItem
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

/** The found articles, a page at a time; a tap goes to [articleClick]. */
class AdapterArticlesSearch(
    private val articleClick: (ArchiveItem, OwnedProductsDto, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as NotReady with no items, so isBusy is false and items is empty until the first
     * setState.
     */
    private var state: EndlessList<SearchResultItem> = EndlessList.NotReady(emptyList())
    private var articles: List<ArchiveItem> = emptyList()
    private var ownedProducts = OwnedProductsDto()
    private var subscribed = false
    private var host: Any? = null

    /** A page is on its way. */
    val isBusy: Boolean get() = state is EndlessList.Loading

    /** The last page is shown. */
    var isEnd = false

    val items: List<SearchResultItem> get() = state.list

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    fun reload() = notifyDataSetChanged()

    fun setHost(host: Any?) {
        this.host = host
    }

    fun setState(state: EndlessList<SearchResultItem>) {
        this.state = state
        // Keeps only ArticleItem entries, in order. For example, a state with two tags and three
        // articles gives three rows, while items still returns all five.
        articles = state.list.mapNotNull { (it as? SearchListItem.ArticleItem)?.article }
        notifyDataSetChanged()
    }

    fun setOwnedProducts(ownedProducts: OwnedProductsDto) {
        this.ownedProducts = ownedProducts
    }

    override fun getItemCount() = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = articles[position]
        holder.itemView.findViewById<TextView>(R.id.label).text = article.name
        // The listener reads ownedProducts and subscribed when the tap happens, not when the row
        // was bound.
        holder.itemView.setOnClickListener { articleClick(article, ownedProducts, subscribed) }
    }
}
