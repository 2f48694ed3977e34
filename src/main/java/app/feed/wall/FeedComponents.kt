package app.feed.wall

/** The parts a post card (or a comment row) can show. */
enum class FeedComponents { AUTHOR, PARAGRAPH, PROCESSING, LINKS, POLL, BUTTON, IMAGE_LIST, SOCIAL_ACTIONS, NO_COMMENT_ALLOWED, STICKER }
