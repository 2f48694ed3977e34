package feed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.comments.haptics.Heptic
import app.messages.MessagePipe
import app.post.mapper.PostMapper
import app.posts.upload.PostsRepositoryV2Impl
import android.graphics.Typeface
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.app.platform.core.kernel.trash.RequestTrash
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit

/** What the feed tests share: the posts repository over the backend stand-in, and a message pipe to read. */
object Feed {
    fun repository(context: Context) = PostsRepositoryV2Impl(
        PostsServiceRetrofit.create(Retrofit.Builder().baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()),
        PostMapper(Typeface.DEFAULT, PostsRepositoryV2Impl.Companion::selectImage))

    fun trash() = object : RequestTrash { override var trash = CompositeDisposable() }

    class Buzz : Heptic { var count = 0; override fun vibrate() { count++ } }

    /** The texts the pipe received, in order. */
    fun messages(): Pair<MutableLiveData<MessagePipe.Message>, MutableList<String>> {
        val texts = mutableListOf<String>()
        val live = MutableLiveData<MessagePipe.Message>()
        live.observeForever {
            when (it) {
                is MessagePipe.Message.TextMessage -> texts.add(it.message)
                is MessagePipe.Message.ErrorMessage -> texts.add("error: " + it.basicError.errorMessage)
                else -> {}
            }
        }
        return live to texts
    }

    fun post(id: Long) = BackendServer.data.getAsJsonArray("feed_posts").map { it.asJsonObject }.first { it.get("id").asLong == id }
}
