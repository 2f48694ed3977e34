/*
 * Serves group data by wrapping GroupsService observables, mapping DTOs to Group objects, and
 * keeping a shared group list in a ListStore. loadAllGroups zips the account and available group
 * calls on the io scheduler, builds the list entries and pushes them into groupListManager.
 * groupsListSubject exposes that manager's BehaviorSubject, and loadGroupsIfNeeded and
 * containsGroup read from it. Single-group and membership-request calls turn thrown errors into
 * Either.Left through nested mapper objects, while the list loaders fall back to empty lists on a
 * Left.
 */
package app.groups.repository.impl

import android.annotation.SuppressLint
import android.util.Log
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import uk.co.valroro.disciple.core.kernel.Either
import app.comments.list.EndlessList
import app.comments.list.EndlessListManager
import app.comments.list.ListStore
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.rightOrNull
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.service.groups.GroupsService
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupResponseDto

class GroupsRepositoryImpl(private val groupsService: GroupsService) : GroupsRepository {

	/**
	 * Holds the current list entries and the next-page cursor; loadAllGroups writes both.
	 */
	private val groupListManager: EndlessListManager<GroupListEntry> = ListStore()

	/**
	 * Error consumer for the loadAllGroups subscription, logging the message and stack trace.
	 */
	object ErrorLogger : Consumer<Throwable> {
		override fun accept(t: Throwable) {
			Log.e("GroupsRepoImpl ERROR", t.message.toString(), t)
		}
	}

	@SuppressLint("CheckResult")
	override fun loadAllGroups() {
		// zip pairs one emission from each call; a Left from either side is treated as an empty
		// response with null meta.
		Observable
			.zip(groupsService.getGroups(), groupsService.getAvailableGroups(), BiFunction<Either<BasicError, GetGroupsResponseDto>, Either<BasicError, GetGroupsResponseDto>, ArrayList<GroupListEntry>>
			{ accountGroups, availableGroups ->

			val accountGroupsResp = accountGroups.rightOrNull() ?: GetGroupsResponseDto(emptyList(), null)
			val availableGroupsResp = availableGroups.rightOrNull() ?: GetGroupsResponseDto(emptyList(), null)

			// Account groups become GroupItem entries with 0; available groups only decide the
			// footer, e.g. 3 account and 5 available groups give 4 entries: 3 items plus a footer.
			val totalGroupListEntries = accountGroupsResp.groups.map(GroupMapper::toGroup).map { GroupListEntry.GroupItem(it, 0) }.toMutableList<GroupListEntry>()

			if (availableGroupsResp.groups.isNotEmpty()) {
				totalGroupListEntries.add(GroupListEntry.GroupFooter())
			}

			// The cursor comes from the account groups' meta alone and is set before the list is
			// published.
			groupListManager.nextPage = accountGroupsResp.meta?.next

			//Return totalGroupListEntries
			ArrayList(totalGroupListEntries)

		}).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({ groups -> groupListManager.set(groups) }, ErrorLogger)

	}

	override fun loadAccountGroups(): Observable<List<Group>> {
		return groupsService.getGroups()
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.map(AccountGroupsMapper)
	}

	/**
	 * Reloads when the subject has no value, its list is null, or the list is empty; a non-empty
	 * list returns early.
	 */
	override fun loadGroupsIfNeeded() {
		groupListManager.list.value?.let { state ->
			state.list?.let {
				if (!it.isEmpty()) return
			}
		}
		loadAllGroups()
	}

	override fun groupsListSubject(): BehaviorSubject<EndlessList<GroupListEntry>> = groupListManager.list

	override fun getGroup(key: String): Observable<Either<BasicError, Group>> = groupsService.getGroup(key)
		.subscribeOn(Schedulers.io())
		.observeOn(Schedulers.io())
		.map(GroupResponseMapper)
		.onErrorReturn(GroupErrorMapper)

	override fun getMembershipRequests(key: String): Observable<Either<BasicError, GroupMembershipRequestsResponse>> =
		groupsService.getMembershipRequests(key)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.map(MembershipRequestsMapper)
			.onErrorReturn(MembershipRequestsErrorMapper)

	override fun containsGroup(key: String?) : Boolean {
		key?.let {
			// Footer entries never match; with no loaded list, find yields null and the result is
			// false.
			return (groupListManager.list.value?.list?.find {
				it is GroupListEntry.GroupItem && it.group.id == key
			} != null)
		}
		// A null key counts as contained
		return true
	}

	override fun loadAvailableGroups(): Observable<List<Group>> {
		return groupsService.getAvailableGroups()
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.map(AvailableGroupsMapper)
	}

	object GroupResponseMapper : Function<Either<BasicError, GroupResponseDto>, Either<BasicError, Group>> {
		override fun apply(dto: Either<BasicError, GroupResponseDto>): Either<BasicError, Group> {
			// Expects a Right; a Left makes the !! throw inside map, which onErrorReturn then
			// turns into Left(BasicError()).
			return Either.Right(GroupMapper.toGroup(dto.rightOrNull()!!.group))
		}
	}

	object GroupErrorMapper : Function<Throwable, Either<BasicError, Group>> {
		/**
		 * The throwable's details are dropped; every error becomes a bare BasicError.
		 */
		override fun apply(exception: Throwable): Either.Left<BasicError> {
			return Either.Left(BasicError())
		}
	}

	object MembershipRequestsMapper : Function<Either<BasicError, GroupMembershipRequestsResponseDto>, Either<BasicError, GroupMembershipRequestsResponse>> {
		override fun apply(dto: Either<BasicError, GroupMembershipRequestsResponseDto>): Either<BasicError, GroupMembershipRequestsResponse> {
			// Same Right-only handling as GroupResponseMapper, relying on
			// MembershipRequestsErrorMapper downstream.
			return Either.Right(GroupMapper.toMembershipRequestsResponse(dto.rightOrNull()!!))
		}
	}

	object MembershipRequestsErrorMapper : Function<Throwable, Either<BasicError, GroupMembershipRequestsResponse>> {
		override fun apply(exception: Throwable): Either.Left<BasicError> {
			return Either.Left(BasicError())
		}
	}

	object AccountGroupsMapper : Function<Either<BasicError, GetGroupsResponseDto>, List<Group>> {
		override fun apply(dto: Either<BasicError, GetGroupsResponseDto>): List<Group> {
			// A Left or null groups gives an empty list, so a failure looks the same as having no
			// groups.
			return dto.rightOrNull()?.groups?.map(GroupMapper::toGroup) ?: emptyList()
		}
	}

	object AvailableGroupsMapper : Function<Either<BasicError, GetGroupsResponseDto>, List<Group>> {
		override fun apply(dto: Either<BasicError, GetGroupsResponseDto>): List<Group> {
			// Same fallback as AccountGroupsMapper, applied to the available groups call.
			return dto.rightOrNull()?.groups?.map(GroupMapper::toGroup) ?: emptyList()
		}
	}
}
