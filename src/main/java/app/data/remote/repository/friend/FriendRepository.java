/*
 * Wraps FriendAccountService and exposes a single lookup of another member's account.
 */
package app.data.remote.repository.friend;

import io.reactivex.Observable;
import uk.co.valroro.disciple.core.kernel.Either;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendResponseDto;

public class FriendRepository {
    private final FriendAccountService friendService;

    public FriendRepository(FriendAccountService friendService) {
        this.friendService = friendService;
    }

    /** Another member's account. */
    public Observable<Either<BasicError, FriendResponseDto>> getFriendAccount(String userId) {
        // Returns the service's observable unchanged, with no mapping, caching or error handling,
        // so callers receive its Either values directly.
        return friendService.getFriendAccount(userId);
    }
}
