package uk.co.valroro.disciple.core.repository.posts

/** A post on a wall (a group's or a user's), as the feeds list it. */
data class WallPost(val id: String, val author: Author, val wall: Wall) {
    data class Author(val id: String)
    data class Wall(val id: String)
}
