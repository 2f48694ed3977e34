package uk.co.valroro.domain.kernel.provider

/** A screen that hands its view model to its children. */
interface VMProvider<T> {
    fun getVM(): T
}
