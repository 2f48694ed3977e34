/*
 * An interface with no members and an empty companion object.
 */
package app.comment.previous

interface DialogDefaults {
    companion object
}
