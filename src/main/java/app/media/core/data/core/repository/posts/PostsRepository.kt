package app.media.core.data.core.repository.posts

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** The posts of the older screens (implemented by app.data.remote.repository.post.PostRepository). */
interface PostsRepository {
    fun getPost(postId: String): Observable<Either<BasicError, Post>>
    fun setLike(post: Post, liked: Boolean): Observable<Either<BasicError, Post>>

    /** A member's recent posts, as a profile lists them. */
    fun getPostsByAuthor(userId: String): Observable<Either<BasicError, List<Post>>>

    /** A new post on the group's wall ([groupKey], null for none), as the server made it. */
    fun createPost(groupKey: String?, content: String): Observable<Either<BasicError, Post>>

    /** The post with its text changed, as the server keeps it. */
    fun editPost(postId: String, content: String): Observable<Either<BasicError, Post>>

    /** A post these screens have read, looked up again by id. */
    fun getPostById(id: String): Post?
}
