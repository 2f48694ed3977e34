package uk.co.valroro.domain.messages

import androidx.fragment.app.Fragment
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logging.LogManager
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit

/** The conversation with one member (argument "USER_ID"). */
class ChatFragment2 : Fragment() {

    @Inject
    lateinit var usersService: UsersServiceRetrofit

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /** Stops this member's messages reaching the user. */
    fun ignoreUser() {
        usersService.ignoreUser(requireArguments().getLong("USER_ID")).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("ChatFragment2", it) })
    }
}
