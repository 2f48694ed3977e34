/*
 * Builds the dot menu for one post. It shows progress and asks the posts repository on an IO
 * thread whether the post's notifications are blocked. Back on the main thread, it picks menu
 * items by whether the current account wrote the post and passes them, with the block state, to
 * the menu view model. The subscription is added to requestTrash.
 */
package app.post.commands

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.messages.MessagePipe
import uk.co.app.platform.core.kernel.trash.RequestTrash
import app.core.account.AccountRepository
import app.posts.upload.PostsRepositoryV2

internal class PostDotsPopupCommand(private val requestTrash: RequestTrash,
                                    private val accountRepository: AccountRepository,
                                    private val postsRepository: PostsRepositoryV2,
                                    private val dotMenuWidgetVM: DotMenuViewModel,
                                    override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {
    fun execute(postId: String, author: String?) {
        // Progress is shown before the request starts. The success and error branches below both
        // end by calling showMenuItems or publishState on the same view model.
        dotMenuWidgetVM.showProgress()

        requestTrash.add(postsRepository.getPostNotificationBlock(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    result.onSuccess {isBlocked ->
                        val accountId = accountRepository.currentAccount()?.id
                        // Both sides may be null. With no current account and a null author, null
                        // == null makes isMyPost true.
                        val isMyPost = (accountId == author)
                        // A blocked post offers to unmute, and an unblocked one offers to mute.
                        val mutePhrase = if (isBlocked) {
                            "Unmute notifications"
                        } else {
                            "Mute notifications"
                        }
                        val menuList = ArrayList<DotMenuItem>()
                        // Someone else's post gets item 0, and the user's own post gets items 2
                        // and 3. Item 1, labelled with mutePhrase, is always added last.
                        if (!isMyPost) {
                            menuList.add(DotMenuItem(0, true, true))
                        } else {
                            menuList.add(DotMenuItem(2, true, true))
                            menuList.add(DotMenuItem(3, true, true))
                        }
                        menuList.add(DotMenuItem(1, true, true, mutePhrase))
                        dotMenuWidgetVM.showMenuItems(isBlocked, menuList)
                    }.fold({ dotMenuWidgetVM.publishState() }, {})},
                        Consumer { e ->
                            e.onError {
                                dotMenuWidgetVM.publishState()
                            }
                        })
        )
    }
}
