package uk.co.valroro.domain.friend

import androidx.fragment.app.Fragment
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logging.LogManager
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit

/** Another member's profile (argument "USER_ID"). */
class FriendAccountFragment : Fragment() {

    @Inject
    lateinit var usersService: UsersServiceRetrofit

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /** Blocks the member this profile shows. */
    fun blockUser() {
        usersService.blockUser(requireArguments().getLong("USER_ID")).subscribeOn(Schedulers.io())
            .subscribe({}, { LogManager.logException("FriendAccountFragment", it) })
    }
}
