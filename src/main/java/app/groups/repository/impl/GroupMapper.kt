/*
 * Converts group network DTOs into core entities.
 */
package app.groups.repository.impl

import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.service.groups.dto.GroupDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto

object GroupMapper {
    /**
     * A missing image or missing versions gives the group a null image; otherwise the versions are
     * wrapped in ImageVersions2 and then in GroupImage.
     */
    fun toGroup(dto: GroupDto): Group =
        Group(dto.id, dto.key, dto.name, dto.image?.versions?.let { Group.GroupImage(ImageVersions2(it)) })

    /**
     * A null user id list becomes an empty list.
     */
    fun toMembershipRequestsResponse(dto: GroupMembershipRequestsResponseDto) =
        GroupMembershipRequestsResponse(dto.groupKey, dto.userIds ?: emptyList())
}
