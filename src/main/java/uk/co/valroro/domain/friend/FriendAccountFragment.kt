package uk.co.valroro.domain.friend

import app.data.remote.repository.friend.FriendRepository
import app.posts.PostsListAdapter
import app.ui.common.ActionBarSettings
import app.wall.BaseWallFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logging.LogManager
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import app.data.remote.repository.user.UserRepository
import uk.co.valroro.ui.common.LeftIconMode

/**
 * Another member's profile (argument "USER_ID"), listing posts as BaseWallFragment does, under the member's
 * name, with the toolbar's menu to block the member or ignore their messages.
 */
class FriendAccountFragment : BaseWallFragment() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var friendRepository: FriendRepository

    private var name: String? = null

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_profile_posts

    override fun getPostsAdapter() = PostsListAdapter(::postSelected)

    override fun getActionBarSettings() =
        ActionBarSettings(title = name, leftIconMode = LeftIconMode.BACK, overflowMenuRes = R.menu.search_profile_overflow)

    /** Lists the member's recent posts (BaseWallFragment's onResume lists what dataSource holds), and names the member. */
    override fun subscribeServices() {
        friendRepository.getFriendAccount(userId().toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                result.fold({}, { name = it.user.username; updateActionBar() })
            }, { LogManager.logException("FriendAccountFragment", it) })
        postRepository.getPostsByAuthor(userId().toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                result.fold({}, { dataSource.posts = it; adapter.updatePosts(it); adapter.notifyDataSetChanged() })
            }, { LogManager.logException("FriendAccountFragment", it) })
    }

    /** Blocks the member this profile shows. */
    fun blockUser() {
        userRepository.blockUser(userId()).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("FriendAccountFragment", it) })
    }

    /** Stops the messages of the member this profile shows reaching the user. */
    fun ignoreUser() {
        userRepository.ignoreUser(userId()).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("FriendAccountFragment", it) })
    }

    private fun userId() = requireArguments().getLong("USER_ID")
}
