package app.core.account

/** The signed-in user's account; null while nobody is signed in. */
interface AccountRepository {
    val account: Account?
    fun currentAccount(): Account? = account
}
