package app.feed

/** The feeds' repository as the wall screens are handed it (type only: nothing calls a member yet). */
interface FeedRepository
