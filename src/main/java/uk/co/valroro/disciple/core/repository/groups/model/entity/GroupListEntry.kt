package uk.co.valroro.disciple.core.repository.groups.model.entity

import app.viewmodel.Identifiable
import uk.co.valroro.disciple.core.kernel.model.entity.Group

/**
 * One entry of the groups strip: a group, or the footer that leads to the available groups.
 */
sealed class GroupListEntry(override val id: String) : Identifiable {
    class GroupItem(val group: Group, val newPosts: Int) : GroupListEntry(group.id)
    class GroupFooter : GroupListEntry("GROUP_FOOTER")
}
