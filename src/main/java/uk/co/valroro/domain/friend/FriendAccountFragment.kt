package uk.co.valroro.domain.friend

import app.posts.PostsListAdapter
import app.wall.BaseWallFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logging.LogManager
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import app.data.remote.repository.user.UserRepository

/** Another member's profile (argument "USER_ID"), listing posts as the old feed does. */
class FriendAccountFragment : BaseWallFragment() {

    @Inject
    lateinit var userRepository: UserRepository

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_profile_posts

    override fun getPostsAdapter() = PostsListAdapter(::postSelected)

    /** Lists the member's recent posts (the old feed's onResume lists what dataSource holds). */
    override fun subscribeServices() {
        postRepository.getPostsByAuthor(requireArguments().getLong("USER_ID").toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                result.fold({}, { dataSource.posts = it; adapter.updatePosts(it); adapter.notifyDataSetChanged() })
            }, { LogManager.logException("FriendAccountFragment", it) })
    }

    /** Blocks the member this profile shows. */
    fun blockUser() {
        userRepository.blockUser(requireArguments().getLong("USER_ID")).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("FriendAccountFragment", it) })
    }
}
