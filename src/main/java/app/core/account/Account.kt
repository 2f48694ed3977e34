package app.core.account

class Account(
    val id: String,
    val username: String?,
    private val artist: Boolean = false,
    val groups: List<AccountGroup>? = null
) {
    fun isArtist(): Boolean = artist
}

/** A group the account belongs to. */
class AccountGroup(val key: String, val name: String? = null)
