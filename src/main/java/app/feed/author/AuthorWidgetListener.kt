package app.feed.author

import uk.co.valroro.domain.v2.components.author.AuthorWidgetVM

/** Taps on a post's author header: the author, or the group it was posted to. */
interface AuthorWidgetListener {
    fun onGroupClicked(authorWidgetVM: AuthorWidgetVM)
    fun onAuthorClicked(authorWidgetVM: AuthorWidgetVM)
}
