package uk.co.valroro.disciple.core.repository.posts.model.value

/** A local file to upload with a post or comment. */
class UploadMediaFile(val path: String, val mimeType: String)
