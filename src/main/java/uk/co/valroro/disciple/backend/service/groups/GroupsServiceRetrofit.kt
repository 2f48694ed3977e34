/*
 * Describes the groups endpoints for Retrofit, which builds the implementation in create;
 * GroupsServiceImpl wraps every method here. The account's groups and the available groups share
 * GetGroupsResponseDto.
 */
package uk.co.valroro.disciple.backend.service.groups

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupResponseDto

interface GroupsServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): GroupsServiceRetrofit = retrofit.create(GroupsServiceRetrofit::class.java)
    }

    @GET("/api/v2/account/groups")
    fun getGroups(): Observable<GetGroupsResponseDto>

    @GET("/api/v2/groups/available")
    fun getAvailableGroups(): Observable<GetGroupsResponseDto>

    /**
     * key fills the path segment; the same key also selects the group's membership requests below.
     */
    @GET("/api/v2/groups/{key}")
    fun getGroup(@Path("key") key: String): Observable<GroupResponseDto>

    @GET("/api/v2/groups/{key}/membership_requests")
    fun getMembershipRequests(@Path("key") key: String): Observable<GroupMembershipRequestsResponseDto>
}
