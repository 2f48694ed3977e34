/*
 * Declares a pairwise test deciding whether two values match.
 */
package app.comments.list

interface Matcher<T> {
    fun matches(a: T, b: T): Boolean
}
