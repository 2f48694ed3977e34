/*
 * Gson shapes for group lists with paging, a single group and a group's membership requests.
 */
package uk.co.valroro.disciple.core.service.groups.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2

/**
 * versions maps a version name to an ImageVersion2, or is null when absent.
 */
class GroupImageDto(val versions: Map<String, ImageVersion2>?)

class GroupDto(val id: String, val key: String, val name: String?, val image: GroupImageDto?)

/**
 * next is null when the response carries no further page.
 */
class MetaDto(val next: String?)

class GetGroupsResponseDto(val groups: List<GroupDto>, val meta: MetaDto?)

class GroupResponseDto(val group: GroupDto)

class GroupMembershipRequestsResponseDto(@SerializedName("group_key") val groupKey: String,
                                         @SerializedName("user_ids") val userIds: List<String>?)
