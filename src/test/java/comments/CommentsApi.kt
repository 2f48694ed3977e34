package comments

import android.graphics.Typeface
import app.TestApp
import app.comments.retrofit.CommentsServiceImpl
import app.comments.retrofit.CommentsServiceRetrofit
import app.core.events.DiscipleEventBus
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import repository.comments.CommentUploadProgress
import repository.comments.model.CommentsRepositoryV2Impl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import service.upload.UploadProgressListener
import service.upload.UploadService
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile

/** The comments service and repository over Retrofit as the app builds it (base URL setting, Gson, RxJava 2), against the stand-in. */
object CommentsApi {
    fun retrofit(): Retrofit {
        BackendServer.start().reset()
        return Retrofit.Builder()
            .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun service() = CommentsServiceImpl(CommentsServiceRetrofit.create(retrofit()))

    private val noFiles = object : UploadService {
        override fun upload(files: List<UploadMediaFile>, listener: UploadProgressListener, progress: CommentUploadProgress) = Observable.just(files)
    }

    fun repository() = CommentsRepositoryV2Impl(DiscipleEventBus(), service(), Typeface.DEFAULT, noFiles) { _, _ -> null }

    fun stored(id: Long) = BackendServer.data.getAsJsonArray("comments").map { it.asJsonObject }
        .firstOrNull { it.get("id").asLong == id }

    /** Runs posted main-thread work until [done] holds (or about 5 s pass). */
    fun waitFor(done: () -> Boolean) {
        repeat(50) { if (done()) return; TestApp.idle(100) }
    }
}
