package app.data.remote.repository.post

import android.content.Context
import android.graphics.Typeface
import app.ErrorMapper
import app.core.events.DiscipleEventBus
import app.data.remote.service.statistics.AnalyticsApi
import app.media.core.data.core.repository.posts.PostsRepository
import app.posts.upload.PostsRepositoryV2
import app.posts.upload.cache.PostsCache
import io.reactivex.Observable
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.service.posts.dto.CreatePostRequestDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto

/** The older screens' posts: read, written and edited through the posts API, liked through the newer posts repository. */
class PostRepository(
    private val wallPostService: PostsServiceRetrofit,
    private val context: Context,
    private val typeface: Typeface,
    private val analyticsApi: AnalyticsApi,
    private val wallPostRepository: PostsRepositoryV2,
    private val postUploadRepository: PostUploadedRepository,
    private val postAttachmentRepository: PostAttachmentRepository,
    private val eventBus: DiscipleEventBus
) : PostsRepository {

    private val read = PostsCache()

    override fun getPost(postId: String): Observable<Either<BasicError, Post>> =
        wallPostService.getPost(postId).map<Either<BasicError, Post>> { Either.Right(toPost(it.post)) }
            .onErrorReturn { Either.Left(ErrorMapper.map(it)) }

    /** The post with the server's like state and count after the like (or unlike). */
    override fun setLike(post: Post, liked: Boolean): Observable<Either<BasicError, Post>> =
        (if (liked) wallPostRepository.like(post.id) else wallPostRepository.unlike(post.id)).map { result ->
            result.fold<Either<BasicError, Post>>({ Either.Left(it) }, {
                post.liked = it.info.liked
                post.likesCount = it.info.likesCount
                Either.Right(post)
            })
        }

    /** The author's recent posts, with their new posts the server does not list yet on top. */
    override fun getPostsByAuthor(userId: String): Observable<Either<BasicError, List<Post>>> =
        wallPostService.getRecentPostsByAuthor(userId).map<Either<BasicError, List<Post>>> { page ->
            Either.Right(postUploadRepository.updatePostsResponseForAuthor(userId, page.posts.map { toPost(it) }))
        }.onErrorReturn { Either.Left(ErrorMapper.map(it)) }

    /** The new post is kept for the top of its feeds until the server lists it, and its upload message awaited. */
    override fun createPost(groupKey: String?, content: String): Observable<Either<BasicError, Post>> =
        wallPostService.createPost(CreatePostRequestDto(content, groupKey)).map<Either<BasicError, Post>> {
            Either.Right(toPost(it.post).also { post ->
                postUploadRepository.savePost(post)
                postUploadRepository.registerForPostUploaded(post.id)
            })
        }.onErrorReturn { Either.Left(ErrorMapper.map(it)) }

    override fun editPost(postId: String, content: String): Observable<Either<BasicError, Post>> =
        wallPostService.editPost(postId, CreatePostRequestDto(content)).map<Either<BasicError, Post>> { Either.Right(toPost(it.post)) }
            .onErrorReturn { Either.Left(ErrorMapper.map(it)) }

    /** The post as a screen last read it (repositories are made per screen, the posts read are shared). */
    override fun getPostById(id: String): Post? = read.get(id)

    private fun toPost(dto: PostDto) = Post(dto.id.toString(), Post.Author(dto.author.id.toString(), dto.author.displayName), dto.wall,
        images = dto.images, actionButton = dto.actionButton).apply {
        content = dto.content
        group = dto.group?.let { Post.Group(it.key, it.name, it.url) }
        mentions = dto.mentions.orEmpty()
        subscriberOnly = dto.subscriberOnly
        commentable = dto.commentable != false
        liked = dto.liked
        likesCount = dto.likesCount
        commentsCount = dto.commentsCount.toInt()
        shareLinksCount = dto.shareLinksCount.toInt()
        read.put(this)
    }
}
