package app.posts.upload.cache

import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** The posts already loaded, by id, for the whole process (every PostsCache reads the same posts). */
class PostsCache {
    fun get(id: String): Post? = posts[id]

    fun put(post: Post?) {
        post?.let { posts[it.id] = it }
    }

    private companion object {
        val posts = java.util.concurrent.ConcurrentHashMap<String, Post>()
    }
}
