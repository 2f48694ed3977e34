package uk.co.valroro.disciple.core.kernel.model.value

/** How the current account stands to another user. */
enum class Relationship { NO_RELATION, REQUEST_SENT, REQUEST_RECEIVED, FRIEND }
