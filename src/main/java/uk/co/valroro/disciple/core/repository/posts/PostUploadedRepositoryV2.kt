/*
 * Declares upload tracking that records a group key for each post, and the merging of locally
 * saved wall posts into lists fetched for a feed, author or group.
 */
package uk.co.valroro.disciple.core.repository.posts

interface PostUploadedRepositoryV2 {

    fun registerForPostUploaded(postId: String, groupKey: String)

    fun updatePostsResponseForOneFeed(posts: List<WallPost>): List<WallPost>
    fun updatePostsResponseForAuthor(authorId: String, posts: List<WallPost>): List<WallPost>
    fun updatePostsResponseForGroup(groupId: String, posts: List<WallPost>): List<WallPost>

    fun savePost(post: WallPost)
}
