package service.upload

import io.reactivex.Observable
import repository.comments.CommentUploadProgress
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile

/**
 * The graph's UploadService for comments. A comment without files has nothing to upload and goes on at once;
 * the server has no path for comment attachments here yet (S67), so files fail the post rather than vanish.
 */
class CommentUploadService : UploadService {
    override fun upload(files: List<UploadMediaFile>, listener: UploadProgressListener, progress: CommentUploadProgress): Observable<*> =
        if (files.isEmpty()) Observable.just(files) else Observable.error<Any>(UnsupportedOperationException("comment attachments have no upload path yet"))
}
