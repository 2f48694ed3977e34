package uk.co.valroro.disciple.core.service.messaging.dto

/** The state of a live stream as its PubNub channel carries it. */
enum class LiveStreamStateDto { STANDBY, LIVE, OFF }
