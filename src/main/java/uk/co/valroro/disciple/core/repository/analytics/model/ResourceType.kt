package uk.co.valroro.disciple.core.repository.analytics.model

/** The kind of resource an analytics event is about. */
enum class ResourceType { VIDEO, POST, USER, SEARCH }
