package app.posts.upload.cache

/** The posts already loaded, by id (held by the comment bar; no call reads it yet). */
class PostsCache
