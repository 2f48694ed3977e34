package app.viewmodel

/**
 * Anything shown in a list or tree that is told apart by a string id.
 */
interface Identifiable {
    val id: String
}
