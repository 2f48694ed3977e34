package app.posts

import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** The posts an old (V1) feed screen lists, as its screen last loaded them. */
class PostsDataSource {
    var posts: List<Post> = emptyList()
}
