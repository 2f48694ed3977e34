package uk.co.valroro.disciple.core.service.messaging.dto

/** The PubNub section of the remote configuration: the prefix of every channel name. */
data class PubnubChannelNamesDto(val prefix: String?)
