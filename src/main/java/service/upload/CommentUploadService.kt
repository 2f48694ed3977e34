package service.upload

import android.content.Context
import app.attach.PhotoAttachment
import app.attach.VideoAttachment
import app.comments.retrofit.CommentsServiceRetrofit
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import repository.comments.CommentUploadProgress
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile

/**
 * The graph's UploadService for comments: each file's bytes (a photo read through its URI, a video from its file) go to
 * the backend's media upload in turn, and [listener] hears the share done. Emits the media ids, which the comment names.
 */
class CommentUploadService(private val context: Context, private val service: CommentsServiceRetrofit) : UploadService {
    override fun upload(files: List<UploadMediaFile>, listener: UploadProgressListener, progress: CommentUploadProgress): Observable<List<String>> =
        Observable.fromIterable(files.withIndex()).concatMap { (index, file) ->
            service.uploadMedia(RequestBody.create(MediaType.parse(file.mimeType), bytes(file)))
                .doOnNext { listener.onProgress((index + 1) * 100 / files.size) }
        }.map { it.id }.toList().toObservable()

    private fun bytes(file: UploadMediaFile) =
        if (file.mimeType.startsWith("video/")) VideoAttachment(file.path).toFile(context).readBytes()
        else PhotoAttachment(file.path).readFileContent(context).toByteArray()
}
