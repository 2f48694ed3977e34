/*
 * Search result rows, each subclass giving SearchResultItem an id made of a kind prefix and its
 * item's key.
 */
package app.search.viewholder

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.domain.search.SearchResultItem

/** The rows of the search results. */
abstract class SearchListItem(id: String) : SearchResultItem(id) {
    /**
     * Example: a hashtag whose text is "cats" gets the id "tag:cats".
     */
    class TagItem(val hashtag: HashtagItem) : SearchListItem("tag:" + hashtag.text)
    class GroupItem(val group: Group) : SearchListItem("group:" + group.id)
    class MemberItem(val member: Friend) : SearchListItem("member:" + member.id)
    class ArticleItem(val article: ArchiveItem) : SearchListItem("article:" + article.id)
    /**
     * Both see-all rows have fixed ids, so neither the title nor the flag changes the id.
     */
    class SeeAllMembersItem(val title: String, val hideSeeAll: Boolean) : SearchListItem("see_all_members")
    class SeeAllArticlesItem(val title: String, val hideSeeAll: Boolean) : SearchListItem("see_all_articles")
}
