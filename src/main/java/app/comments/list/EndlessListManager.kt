/*
 * Keeps a paged list as a small state machine: each public call becomes an EndlessListEvent,
 * newListEvent picks a reducer by the current EndlessList state, and handle emits the result.
 * Implementers supply the two subjects and nextPage. The value held in list is the base for every
 * next event, so state changes must go through handle to stay in step. Reducers carry the current
 * items through Loading and Error, and only a Loading event during Loading yields NoChange.
 */
package app.comments.list

import uk.co.valroro.disciple.core.kernel.Either
import app.viewmodel.Identifiable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

interface EndlessListManager<T : Identifiable> {
    /**
     * Holds the latest state; getList reads its value as the base for each new event.
     */
    val list: BehaviorSubject<EndlessList<T>>
    /**
     * Gets each new state just before list does, so its subscribers still see the previous value
     * in list.
     */
    val publishList: PublishSubject<EndlessList<T>>
    /**
     * Set by the calls that take a nextPage argument, before emitting; the overloads without it
     * leave it as it is.
     */
    var nextPage: String?

    fun createEmptyList(): List<T> = listOf()

    // Current state, or an empty NotReady list when nothing has been emitted yet.
    private fun getList(): EndlessList<T> =
        list.value ?: EndlessList.NotReady(createEmptyList())

    /**
     * A second call while already Loading yields NoChange and emits nothing.
     */
    fun loading() = handle(
        newListEvent(
            getList(),
            EndlessListEvent.Loading
        )
    )

    fun append(list: List<T>, nextPage: String?) {
        // Assigned before handle, so subscribers of either subject read the new page token.
        this.nextPage = nextPage
        handle(
            newListEvent(
                getList(),
                EndlessListEvent.Loaded(list = list)
            )
        )
    }

    fun appendBegginig(list: List<T>, nextPage: String?) {
        this.nextPage = nextPage
        handle(
            newListEvent(
                getList(),
                EndlessListEvent.LoadedToBegginig(list)
            )
        )
    }

    /**
     * Starts from an empty NotReady base, so the result is Ready(list) whatever the current state
     * was.
     */
    fun set(list: List<T>, nextPage: String?) {
        this.nextPage = nextPage
        handle(
            newListEvent(
                EndlessList.NotReady(createEmptyList()),
                EndlessListEvent.Loaded(list = list)
            )
        )
    }

    /**
     * The single item goes to the front of the list, through the same path as appendBegginig.
     */
    fun prepend(item: T) = handle(
        newListEvent(
            getList(),
            EndlessListEvent.LoadedToBegginig(listOf(item))
        )
    )

    fun set(list: List<T>) =
        handle(
            newListEvent(EndlessList.NotReady(createEmptyList()), EndlessListEvent.Loaded(list = list))
        )

    fun append(list: List<T>) = handle(
        newListEvent(
            getList(),
            EndlessListEvent.Loaded(list = list)
        )
    )

    /**
     * The message falls back to the throwable's message, then to "Error"; the current items are
     * kept in the Error state.
     */
    fun error(
        errorCode: Int? = null,
        message: String? = null,
        th: Throwable? = null
    ) = handle(
        newListEvent(
            getList(),
            EndlessListEvent.Error(errorCode, message ?: th?.message ?: "Error", th)
        )
    )

    // NoChange results are dropped; a new state goes to publishList, then to list.
    fun handle(newListState: Either<NoChange, EndlessList<T>>) {
        newListState.fold({}, {
            publishList.onNext(it)
            list.onNext(it)
        })
    }

    /**
     * Puts the event items before the old ones: old [a, b] plus event [x] gives [x, a, b]. The
     * cast is unchecked, so a list of another element type fails only when items are later read as
     * T.
     */
    fun appendListBeggining(
        oldList: EndlessList<T>,
        event: EndlessListEvent.LoadedToBegginig<*>
    ): Either<NoChange, EndlessList<T>> = Either.Right(EndlessList.Ready((event.list as List<T>) + oldList.list))

    /**
     * Position null appends, 0 prepends, and any other index inserts there: old [a, b, c] with
     * position 1 and [x] gives [a, x, b, c]. A position above the old size makes addAll throw.
     */
    fun mergePages(
        position: Int?,
        oldList: EndlessList<T>,
        event: EndlessListEvent.Loaded<*>
    ): Either<NoChange, EndlessList<T>> = when (position) {
        null -> Either.Right(EndlessList.Ready(oldList.list + (event.list as List<T>)))
        0 -> Either.Right(EndlessList.Ready((event.list as List<T>) + oldList.list))
        else -> Either.Right(EndlessList.Ready(oldList.list.toMutableList().apply { addAll(position, event.list as List<T>) }))
    }

    private fun newListEvent(
        listState: EndlessList<T>,
        event: EndlessListEvent
    ): Either<NoChange, EndlessList<T>> = when (listState) {
        is EndlessList.NotReady -> reduceNotReady(listState, event)
        is EndlessList.Loading -> reduceLoading(listState, event)
        is EndlessList.Ready -> reduceReady(listState, event)
        is EndlessList.Error -> reduceError(listState, event)
    }

    /**
     * From NotReady, loaded items replace the placeholder list, and any position is ignored.
     */
    private fun reduceNotReady(
        listState: EndlessList.NotReady<T>,
        event: EndlessListEvent
    ): Either<NoChange, EndlessList<T>> = when (event) {
        is EndlessListEvent.Loading -> Either.Right(EndlessList.Loading(listState.list))
        is EndlessListEvent.Error -> Either.Right(EndlessList.Error(listState.list, event.toBasicError()))
        is EndlessListEvent.Loaded<*> -> Either.Right(
            EndlessList.Ready(
                event.list as List<T>
            )
        )
        is EndlessListEvent.LoadedToBegginig<*> -> Either.Right(EndlessList.Ready(event.list as List<T>))
        is EndlessListEvent.Reset -> Either.Right(EndlessList.NotReady(emptyList()))
    }

    private fun reduceLoading(
        loadingState: EndlessList.Loading<T>,
        event: EndlessListEvent
    ): Either<NoChange, EndlessList<T>> = when (event) {
        is EndlessListEvent.Loading -> Either.Left(NoChange)
        is EndlessListEvent.Error -> Either.Right(EndlessList.Error(loadingState.list, event.toBasicError()))
        is EndlessListEvent.Loaded<*> -> mergePages(
            event.position,
            loadingState,
            event
        )
        is EndlessListEvent.LoadedToBegginig<*> -> appendListBeggining(
            loadingState,
            event
        )
        is EndlessListEvent.Reset -> Either.Right(EndlessList.NotReady(emptyList()))
    }

    /**
     * Reset from any state yields NotReady holding emptyList(), not the result of
     * createEmptyList().
     */
    private fun reduceReady(
        listState: EndlessList.Ready<T>,
        event: EndlessListEvent
    ): Either<NoChange, EndlessList<T>> = when (event) {
        is EndlessListEvent.Loading -> Either.Right(EndlessList.Loading(listState.list))
        is EndlessListEvent.Error -> Either.Right(EndlessList.Error(listState.list, event.toBasicError()))
        is EndlessListEvent.Loaded<*> -> mergePages(
            event.position,
            listState,
            event
        )
        is EndlessListEvent.LoadedToBegginig<*> -> appendListBeggining(
            listState,
            event
        )
        is EndlessListEvent.Reset -> Either.Right(EndlessList.NotReady(emptyList()))
    }

    /**
     * Same transitions as reduceReady, so a load after an error merges into the items kept with
     * the error.
     */
    private fun reduceError(
        listState: EndlessList.Error<T>,
        event: EndlessListEvent
    ): Either<NoChange, EndlessList<T>> = when (event) {
        is EndlessListEvent.Loading -> Either.Right(EndlessList.Loading(listState.list))
        is EndlessListEvent.Error -> Either.Right(EndlessList.Error(listState.list, event.toBasicError()))
        is EndlessListEvent.Loaded<*> -> mergePages(
            event.position,
            listState,
            event
        )
        is EndlessListEvent.LoadedToBegginig<*> -> appendListBeggining(
            listState,
            event
        )
        is EndlessListEvent.Reset -> Either.Right(EndlessList.NotReady(emptyList()))
    }
}
