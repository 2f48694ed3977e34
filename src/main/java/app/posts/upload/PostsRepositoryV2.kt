package app.posts.upload

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink

/** The posts the new feed shows and the commands its cards run, from the backend's posts endpoints. */
interface PostsRepositoryV2 {
    fun getOneFeed(): Observable<Either<BasicError, PostsPage>>
    /** A group's wall, named by the group's key. */
    fun getWallPosts(wall: String): Observable<Either<BasicError, PostsPage>>
    fun getPostsWithHashtag(tag: String): Observable<Either<BasicError, PostsPage>>
    fun nextPage(url: String): Observable<Either<BasicError, PostsPage>>
    fun getPost(postId: String): Observable<Either<BasicError, PostModel>>
    fun like(postId: String): Observable<Either<BasicError, PostModel>>
    fun unlike(postId: String): Observable<Either<BasicError, PostModel>>
    fun getShareLink(postId: String): Observable<Either<BasicError, ShareLink>>
    fun report(reason: String, postId: String): Observable<Either<BasicError, Report>>
    fun getPostNotificationBlock(postId: String): Observable<Either<BasicError, Boolean>>
    fun createPostNotificationBlock(postId: String): Observable<Either<BasicError, Any>>
    fun deletePostNotificationBlock(postId: String): Observable<Either<BasicError, Any>>
    fun voteOnPoll(postId: String, questionId: Long): Observable<Either<BasicError, PostModel>>
    fun deletePost(postId: String): Observable<Either<BasicError, Boolean>>
}

/** One page of a feed; [next] is the link to the following page, null on the last. */
data class PostsPage(val posts: List<PostModel>, val next: String?)
