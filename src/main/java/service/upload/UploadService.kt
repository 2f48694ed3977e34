package service.upload

import repository.comments.CommentUploadProgress
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile

/** Uploads a comment's attachments; emits once when all are up. */
interface UploadService {
    fun upload(files: List<UploadMediaFile>, listener: UploadProgressListener, progress: CommentUploadProgress): io.reactivex.Observable<*>
}

interface UploadProgressListener {
    fun onProgress(progress: Int)
}
