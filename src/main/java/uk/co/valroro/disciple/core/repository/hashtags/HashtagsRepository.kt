/*
 * Declares the hashtag operations: following and unfollowing a tag, listing the followed tags and
 * searching by a query. Each emits either a BasicError or its result as one Either.
 */
package uk.co.valroro.disciple.core.repository.hashtags

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

interface HashtagsRepository {
    fun followHashtag(tag: String): Observable<Either<BasicError, String>>
    fun unfollowHashTag(tag: String): Observable<Either<BasicError, String>>
    fun getFollowedHashtags(): Observable<Either<BasicError, List<HashtagItem>>>
    fun searchHashtags(query: String): Observable<Either<BasicError, List<HashtagItem>>>
}
