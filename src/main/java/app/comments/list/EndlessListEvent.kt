/*
 * Describes the events that drive a paged list: reset, loading start, a page loaded at an optional
 * position, a page loaded at the start, and a failure.
 */
package app.comments.list

import app.viewmodel.Identifiable
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessListEvent {
    object Reset : EndlessListEvent()
    object Loading : EndlessListEvent()

    /**
     * Equality depends only on position and list. A null position counts as zero in the hash.
     */
    data class Loaded<out T : Identifiable>(val position: Int? = null, val list: List<T>) : EndlessListEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Loaded<*>) {
                // Lists compare element by element, so different list types with equal contents
                // give equal events.
                return position == other.position && list == other.list
            }
            return false
        }

        override fun hashCode(): Int {
            // Example: position 2 gives 2*31 plus the list hash, while a null position gives just
            // the list hash.
            return (position?.hashCode() ?: 0) * 31 + list.hashCode()
        }
    }

    /**
     * Two events are equal whenever their lists are equal.
     */
    data class LoadedToBegginig<out T : Identifiable>(val list: List<T>) : EndlessListEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is LoadedToBegginig<*>) return list == other.list
            return false
        }

        override fun hashCode(): Int {
            return list.hashCode()
        }
    }

    data class Error(val errorCode: Int?, val errorMessage: String, val error: Throwable?) : EndlessListEvent() {

        fun toBasicError(): BasicError {
            // A missing errorCode becomes -1; the message and cause pass through unchanged.
            return BasicError(errorCode ?: -1, errorMessage, error)
        }
    }
}
