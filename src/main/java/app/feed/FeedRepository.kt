package app.feed

/** The feeds' repository as the wall screens are handed it (a type only: it has no members). */
interface FeedRepository
