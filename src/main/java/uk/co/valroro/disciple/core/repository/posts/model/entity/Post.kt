package uk.co.valroro.disciple.core.repository.posts.model.entity

/** A post: its id, its author and the wall (group) it was posted on. */
class Post(val id: String, val author: Author, val wall: String?) {
    class Author(val id: String)
}
