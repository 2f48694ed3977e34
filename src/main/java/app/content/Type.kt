package app.content

/** What a piece of content is. */
enum class Type { POST }
