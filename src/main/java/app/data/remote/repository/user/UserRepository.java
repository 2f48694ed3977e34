/*
 * Forwards two per-member actions, each keyed by a numeric user id, to UsersServiceRetrofit
 * without changing the result.
 */
package app.data.remote.repository.user;

import io.reactivex.Completable;
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit;

/** What the user does about another member, through the users API. */
public class UserRepository {
    private final UsersServiceRetrofit userService;

    public UserRepository(UsersServiceRetrofit userService) {
        this.userService = userService;
    }

    /**
     * Returns the service's Completable as is, so its completion or error comes straight from the
     * API call.
     */
    public Completable blockUser(long userId) {
        return userService.blockUser(userId);
    }

    public Completable ignoreUser(long userId) {
        return userService.ignoreUser(userId);
    }
}
