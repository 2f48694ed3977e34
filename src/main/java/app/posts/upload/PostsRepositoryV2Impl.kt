/*
 * Turns the backend's posts calls, which come back as RxJava Observables, into domain values, with
 * posts built through mapper. Every overriding method ends in result(), so an error from the
 * service or from the mapping reaches the caller as an Either.Left made by ErrorMapper, not as
 * onError. Like, unlike and poll votes write first and then fetch the post again, so the caller
 * gets the post as the server now holds it.
 */
package app.posts.upload

import app.ErrorMapper
import app.post.mapper.PostMapper
import io.reactivex.Observable
import retrofit2.HttpException
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportRequestDto

/** PostsRepositoryV2 over the backend's posts endpoints; server posts become card models through [mapper]. */
class PostsRepositoryV2Impl(private val service: PostsServiceRetrofit,
                            private val mapper: PostMapper) : PostsRepositoryV2 {

    override fun getOneFeed() = service.getOneFeed().map { page(it) }.result()

    override fun getWallPosts(wall: String) = service.getWallPosts(wall, "recent", null).map { page(it) }.result()

    override fun getPostsWithHashtag(tag: String) = service.getPostsWithHashtag(tag).map { page(it) }.result()

    override fun nextPage(url: String) = service.nextPage(url).map { page(it) }.result()

    override fun getPost(postId: String) = service.getPost(postId).map { mapper.toPost(it.post) }.result()

    override fun like(postId: String) =
        service.createLike("posts", postId, Any()).flatMap { service.getPost(postId) }.map { mapper.toPost(it.post) }.result()

    /**
     * deleteLike hands back the raw response, so a non-2xx status is turned into an HttpException
     * here; that becomes a Left, and the post is not fetched.
     */
    override fun unlike(postId: String) = service.deleteLike("posts", postId).flatMap {
        if (it.isSuccessful) service.getPost(postId) else Observable.error(HttpException(it))
    }.map { mapper.toPost(it.post) }.result()

    override fun getShareLink(postId: String) = service.getShareLink(postId, Any())
        .map { ShareLink(it.postShareLink.id.toString(), it.postShareLink.url) }.result()

    override fun report(reason: String, postId: String) =
        service.reportPost(postId, ReportRequestDto(reason)).map { Report(it.report.id.toString()) }.result()

    override fun getPostNotificationBlock(postId: String) =
        service.getPostNotificationBlock(postId).map { it.blocked }.result()

    /**
     * Emits true here and false on delete, the same sense as the blocked flag above; map<Any>
     * widens the value type to Any.
     */
    override fun createPostNotificationBlock(postId: String) =
        service.createPostNotificationBlock(postId, Any()).map<Any> { true }.result()

    override fun deletePostNotificationBlock(postId: String) =
        service.deletePostNotificationBlock(postId).map<Any> { false }.result()

    /**
     * Only questionId goes to the vote call; postId is used just to fetch the post afterwards.
     */
    override fun voteOnPoll(postId: String, questionId: Long) = service.voteOnPoll(questionId.toString(), Any())
        .flatMap { service.getPost(postId) }.map { mapper.toPost(it.post) }.result()

    /**
     * A failed status is not an error here, unlike in unlike(): it arrives as Right(false).
     */
    override fun deletePost(postId: String) = service.deletePost(postId).map { it.isSuccessful }.result()

    private fun page(dto: PostsResponseDto) = PostsPage(dto.posts.map { mapper.toPost(it) }, dto.meta?.next)

    /**
     * The explicit Either type on map lets onErrorReturn hand back a Left of the same type, and
     * after a Left the stream completes normally.
     */
    private fun <T> Observable<T>.result(): Observable<Either<BasicError, T>> =
        map<Either<BasicError, T>> { Either.Right(it) }.onErrorReturn { Either.Left(ErrorMapper.map(it)) }

    /**
     * Example for selectImage: widths 320, 640 and 1080 with width 500 give 640, width 2000 gives
     * 1080, and no versions gives null.
     */
    companion object {
        /** The smallest version at least [width] wide, else the widest there is. */
        fun selectImage(versions: ImageVersions2, width: Float): ImageVersion2? =
            versions.versions.values.filter { it.width >= width }.minByOrNull { it.width }
                ?: versions.versions.values.maxByOrNull { it.width }
    }
}
