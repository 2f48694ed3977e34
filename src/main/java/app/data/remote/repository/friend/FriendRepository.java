package app.data.remote.repository.friend;

import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;

public class FriendRepository {
    private final FriendAccountService friendService;

    public FriendRepository(FriendAccountService friendService) {
        this.friendService = friendService;
    }
}
