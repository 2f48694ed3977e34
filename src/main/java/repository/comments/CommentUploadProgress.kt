package repository.comments

/** The upload kind handed to UploadService for a comment's attachments. */
class CommentUploadProgress
