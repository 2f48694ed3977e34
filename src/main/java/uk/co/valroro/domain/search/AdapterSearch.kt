package uk.co.valroro.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.search.viewholder.SearchListItem
import app.search.viewholder.SeeAllArticlesHeaderViewHolder
import app.search.viewholder.SeeAllMembersHeaderViewHolder
import app.search.viewholder.TagViewHolder
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder2

/**
 * The rows of the main search: hashtags, groups, the members header and members, the articles
 * header and articles. A tap goes to the callback of the row's kind.
 */
class AdapterSearch(
    private val hashtagClick: (HashtagItem) -> Unit,
    private val groupClick: (Group) -> Unit,
    private val memberClick: (Friend) -> Unit,
    private val articleClick: (ArchiveItem, OwnedProductsDto, Boolean) -> Unit,
    private val seeAllMembersClick: () -> Unit,
    private val seeAllArticlesClick: () -> Unit
) : RecyclerView.Adapter<BaseEndlessListViewHolder2<SearchListItem, Nothing>>() {

    private var items: List<SearchResultItem> = emptyList()
    private var ownedProducts = OwnedProductsDto()
    private var subscribed = false
    private var imageLoader: Any? = null

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    fun refreshItems() = notifyDataSetChanged()

    fun setImageLoader(imageLoader: Any?) {
        this.imageLoader = imageLoader
    }

    fun setResults(results: EndlessList<SearchResultItem>) {
        items = results.list
        notifyDataSetChanged()
    }

    fun setOwnedProducts(ownedProducts: OwnedProductsDto) {
        this.ownedProducts = ownedProducts
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is SearchListItem.TagItem -> TAG
        is SearchListItem.SeeAllMembersItem -> MEMBERS_HEADER
        is SearchListItem.SeeAllArticlesItem -> ARTICLES_HEADER
        else -> ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder2<SearchListItem, Nothing> {
        fun inflate(layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            TAG -> TagViewHolder(inflate(R.layout.item_search_tag), hashtagClick)
            MEMBERS_HEADER -> SeeAllMembersHeaderViewHolder(inflate(R.layout.item_search_header), seeAllMembersClick)
            ARTICLES_HEADER -> SeeAllArticlesHeaderViewHolder(inflate(R.layout.item_search_header), seeAllArticlesClick)
            else -> RowViewHolder(inflate(R.layout.item_search_row))
        }
    }

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<SearchListItem, Nothing>, position: Int) {
        holder.bindCustomView(items[position] as SearchListItem, null)
    }

    /** A group, a member or an article: its name, and a tap on it. */
    private inner class RowViewHolder(view: View) : BaseEndlessListViewHolder2<SearchListItem, Nothing>(view) {
        override fun bindCustomView(item: SearchListItem, state: Nothing?) {
            val label = itemView.findViewById<TextView>(R.id.label)
            when (item) {
                is SearchListItem.GroupItem -> {
                    label.text = item.group.name
                    itemView.setOnClickListener { groupClick(item.group) }
                }
                is SearchListItem.MemberItem -> {
                    label.text = item.member.name
                    itemView.setOnClickListener { memberClick(item.member) }
                }
                is SearchListItem.ArticleItem -> {
                    label.text = item.article.name
                    itemView.setOnClickListener { articleClick(item.article, ownedProducts, subscribed) }
                }
                else -> {
                }
            }
        }
    }

    private companion object {
        const val TAG = 0
        const val MEMBERS_HEADER = 1
        const val ARTICLES_HEADER = 2
        const val ROW = 3
    }
}
