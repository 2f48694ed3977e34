package uk.co.valroro.domain.account

import app.logging.LogManager
import app.posts.PostsListAdapter
import app.ui.common.ActionBarSettings
import app.wall.BaseWallFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository

/** The signed-in member's own wall: their recent posts as BaseWallFragment lists them, each post's menu with Edit and Delete. */
class AccountFragment : BaseWallFragment() {

    @Inject
    lateinit var postUploadRepository: PostUploadedRepository

    @Inject
    lateinit var discipleApplication: DiscipleApplication

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_profile_posts

    override fun getPostsAdapter() = PostsListAdapter(::postSelected)

    override fun getActionBarSettings() = ActionBarSettings(title = accountRepository.currentAccount()?.username)

    /** Lists the member's own recent posts (BaseWallFragment's onResume lists what dataSource holds). */
    override fun subscribeServices() {
        postRepository.getPostsByAuthor(accountId ?: return).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                result.fold({}, { dataSource.posts = it; adapter.updatePosts(it); adapter.notifyDataSetChanged() })
            }, { LogManager.logException("AccountFragment", it) })
    }
}
