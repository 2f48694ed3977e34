/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes each item to it.
 */
package app.comments.presenter

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
