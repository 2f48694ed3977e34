/*
 * Calls the backend hashtag service and cuts each response down to what callers need. Follow and
 * unfollow return the tag's name, and the two list calls return the hashtag list. Every call
 * passes through the private either extension, so the scheduler and the error shape are set in one
 * place.
 */
package uk.co.valroro.disciple.core.repository.hashtags

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

/** Hashtags on the backend; a failed request arrives as a Left. */
class HashtagsRepositoryImpl(private val service: HashtagsServiceRetrofit) : HashtagsRepository {

    override fun followHashtag(tag: String): Observable<Either<BasicError, String>> =
        service.followHashtag(tag).map { it.tag }.either()

    override fun unfollowHashTag(tag: String): Observable<Either<BasicError, String>> =
        service.unfollowHashtag(tag).map { it.tag }.either()

    override fun getFollowedHashtags(): Observable<Either<BasicError, List<HashtagItem>>> =
        service.getFollowedHashtags().map { it.hashtags }.either()

    override fun searchHashtags(query: String): Observable<Either<BasicError, List<HashtagItem>>> =
        service.searchHashtags(query).map { it.hashtags }.either()

    /**
     * Subscribing on the io scheduler moves the network call off the caller's thread. Any error
     * becomes a single Left with code -1 and the throwable's message, and then the stream
     * completes instead of signalling onError.
     */
    private fun <T : Any> Observable<T>.either(): Observable<Either<BasicError, T>> =
        subscribeOn(Schedulers.io()).map<Either<BasicError, T>> { Either.Right(it) }
            .onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }
}
