/*
 * Models a paged list's state as one of four variants, each carrying the items shown so far; Error
 * also carries the failure.
 */
package app.comments.list

import app.viewmodel.Identifiable
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessList<T : Identifiable> {
    abstract val list: List<T>
    class Ready<T : Identifiable>(override val list: List<T>) : EndlessList<T>()
    class Loading<T : Identifiable>(override val list: List<T>) : EndlessList<T>()
    class NotReady<T : Identifiable>(override val list: List<T>) : EndlessList<T>()
    class Error<T : Identifiable>(override val list: List<T>, val error: BasicError) : EndlessList<T>()
}
