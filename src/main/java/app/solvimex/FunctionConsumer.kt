/*
 * Adapts a Kotlin function to an RxJava Consumer so subscribe can accept it.
 */
package app.solvimex

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit)
    : Consumer<T> {

    override fun accept(t: T) {

        function(t)

    }


}
