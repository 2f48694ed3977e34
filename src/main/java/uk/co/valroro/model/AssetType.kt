package uk.co.valroro.model

/** What a comment is on; the name is the comments API's path segment. */
enum class AssetType { posts }
