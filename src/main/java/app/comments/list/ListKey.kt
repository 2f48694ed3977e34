/*
 * Declares an empty singleton object with no state or behaviour.
 */
package app.comments.list

internal object ListKey
