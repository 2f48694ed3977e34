package comments

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.comments.data.CommentV2
import app.comments.presenter.CommentViewModel
import app.core.account.Account
import app.core.account.AccountRepository
import app.core.events.DiscipleEventBus
import app.core.repository.stickers.StickersRepositoryImpl
import app.core.repository.stickers.StickersService
import app.messages.MessagePipe
import app.posts.upload.cache.PostsCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.billing.StoreBillingRepository
import stubs.billing.StoreBillingService
import stubs.billing.StoreSubscriptionRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.precard.PrecardService
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2
import uk.co.valroro.theme.widget.text.DEditTextSelectable

/** C14 (with C4 and C6 from the newer screen's model): the comments view model and its controller. */
@RunWith(RobolectricTestRunner::class)
class CommentViewModelTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val replies = mutableMapOf<String, List<CommentV2>>()
    private val vm = commentsModel(activity, replies)
    private val input = DEditTextSelectable(activity)

    companion object {
        fun commentsModel(activity: FragmentActivity, replies: MutableMap<String, List<CommentV2>>): CommentViewModel {
            val retrofit = CommentsApi.retrofit()
            return CommentViewModel(activity, 1L, StickersRepositoryImpl(retrofit.create(StickersService::class.java)),
        CommentsApi.repository(), object : AppRepository {
            override fun appPubNub() = throw UnsupportedOperationException()
            override fun appFeatures() = throw UnsupportedOperationException()
            override fun appRegistration() = throw UnsupportedOperationException()
            override fun applicationId(): String? = null
            override fun analyticsUrl() = throw UnsupportedOperationException()
        }, StoreBillingService(), StoreBillingRepository(), StoreSubscriptionRepository(),
        object : AccountRepository { override val account = Account("7", "Sam Reader") },
        PreviewCardRepository2(retrofit.create(PrecardService::class.java)), { parent, children -> replies[parent] = children },
        DiscipleEventBus(), PostsCache())
        }
    }

    private fun shown() = vm.controller.comments.value.orEmpty().map { it.body.getText() }

    @Test
    fun loadsPostsRepliesToAndDeletesComments() {
        vm.attachEditText(activity, View(activity), activity.supportFragmentManager, input)
        vm.reloadComments()
        CommentsApi.waitFor { vm.observeCommentCount().value == 5 }
        input.setText("Hi all")
        vm.postComment(emptyList(), 0, 7, "Sam Reader")
        CommentsApi.waitFor { shown().contains("Hi all") }
        assertTrue(shown().contains("Hi all"))
        assertEquals("", input.text.toString())
        vm.postReply(listOf("2"), "2", "Thanks Ben", emptyList())
        CommentsApi.waitFor { replies["2"] != null }
        assertEquals(listOf("Thanks Ben"), replies["2"]!!.map { it.body.getText() })
        vm.deleteComment("5")
        CommentsApi.waitFor { !shown().contains("Great colours.") }
        assertTrue(CommentsApi.stored(5) == null && !shown().contains("Great colours."))
    }

    @Test
    fun anEmptyCommentIsRefusedWithAMessage() {
        vm.attachEditText(activity, View(activity), activity.supportFragmentManager, input)
        vm.postComment(emptyList(), 0, 7, "Sam Reader")
        CommentsApi.waitFor { vm.message.value != null }
        assertTrue(vm.message.value is MessagePipe.Message.ErrorMessage)
        assertEquals(10, stubs.backend.BackendServer.data.getAsJsonArray("comments").size())
    }
}
