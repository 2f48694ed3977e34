package uk.co.valroro.disciple.core.repository.posts.model.value

/** The message a poll shows under its options; the order is the order of the message views. */
enum class PollDisplayState { VOTE_FOR, VOTED_RESULTS, CANT_SEE_RESULTS_UNTIL_VOTE, VOTED_NO_RESULTS, FINISHED }
