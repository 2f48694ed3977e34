package app.solvimex

/**
 * Keys for SolviMex.disposables; each scope is cleared on its own.
 */
enum class SubscriberScope {
    CREATE, VIEW
}
