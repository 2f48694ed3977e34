package app.comments

import androidx.fragment.app.Fragment
import app.core.account.AccountRepository
import app.media.core.utils.ActivityResultHandler
import app.posts.upload.cache.PostsCache
import uk.co.valroro.fragment.BaseFragment2

// What CommentsFragment calls by the names it was written with.

internal fun Fragment.postsCache() = PostsCache()

internal fun BaseFragment2.appConfig() = appRepository

internal fun BaseFragment2.userRepository() = accountRepository

internal fun AccountRepository.currentUser() = currentAccount()

internal fun Fragment.activityResultHandler() = ActivityResultHandler()
