package uk.co.valroro.disciple.core.kernel.model.entity

import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2

/**
 * A group of the app: [key] opens its feed, [id] identifies it in lists.
 */
data class Group(val id: String, val key: String, val name: String?, val image: GroupImage?) {
    class GroupImage(val versions: ImageVersions2)
}
