/*
 * Declares the operations for watching post uploads, and for merging locally saved posts into post
 * lists fetched for one feed, an author or a group.
 */
package uk.co.valroro.disciple.core.repository.posts

import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

interface PostUploadedRepository {

    fun onPostUploaded(): Observable<String>

    fun registerForPostUploaded(postId: String)

    fun updatePostsResponseForOneFeed(posts: List<Post>): List<Post>
    fun updatePostsResponseForAuthor(authorId: String, posts: List<Post>): List<Post>
    fun updatePostsResponseForGroup(groupId: String, posts: List<Post>): List<Post>

    fun savePost(post: Post)
}
