package app.media.core.data.core.repository.posts

import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** The posts the old (V1) screens have read, looked up again by id. */
interface PostsRepository {
    fun getPostById(id: String): Post?
}
