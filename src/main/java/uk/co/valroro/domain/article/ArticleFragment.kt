/*
 * Shows an article in the inherited web view. The address and the action-bar title come from the
 * fragment's arguments, with a back icon on the left. Dependencies are injected from the
 * application component when the fragment is constructed.
 */
package uk.co.valroro.domain.article

import app.data.remote.repository.article.ArticleRepository
import app.media.ImageLoader
import app.ui.common.ActionBarSettings
import app.ui.v2.media.MediaPlaybackManager
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.domain.webview.WebViewFragment
import uk.co.valroro.helper.ShareHelper
import uk.co.valroro.ui.common.LeftIconMode

/** An article of the archive (argument "ID"): its page at its display address ("DISPLAY_URL"), titled with its name ("NAME"). */
class ArticleFragment : WebViewFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var articleRepository: ArticleRepository

    @Inject
    lateinit var shareHelper: ShareHelper

    @Inject
    lateinit var mediaPlaybackManager: MediaPlaybackManager

    init {
        // Injection runs in the constructor, so the fields are set before any lifecycle callback,
        // provided appComponent already exists.
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * Gives null when DISPLAY_URL is missing; requireArguments throws if the fragment has no
     * arguments at all.
     */
    override fun url(): String? = requireArguments().getString("DISPLAY_URL")

    override fun getActionBarSettings(): ActionBarSettings? =
        ActionBarSettings(leftIconMode = LeftIconMode.BACK, title = requireArguments().getString("NAME"))
}
