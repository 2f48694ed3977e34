/*
 * An abstract chat fragment that injects its user repository when constructed and can ask that
 * repository, on the IO scheduler, to ignore the member whose id is in the arguments.
 */
package uk.co.valroro.domain.messages

import app.ui.fragment.BaseRecyclerFragment2
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logging.LogManager
import uk.co.valroro.application.DiscipleApplication
import app.data.remote.repository.user.UserRepository

/** The conversation with one member (argument "USER_ID"). */
abstract class ChatFragment2 : BaseRecyclerFragment2() {

    @Inject
    lateinit var userRepository: UserRepository

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /** Stops this member's messages reaching the user. */
    fun ignoreUser() {
        // requireArguments throws when no arguments were set, and a missing USER_ID key reads as
        // 0. Failures are only logged.
        userRepository.ignoreUser(requireArguments().getLong("USER_ID")).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("ChatFragment2", it) })
    }
}
