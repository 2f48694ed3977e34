/*
 * Holds the FollowerService it is constructed with and declares nothing else.
 */
package app.data.remote.repository.follower;

import app.data.remote.service.follower.FollowerService;

public class FollowerRepository {
    private final FollowerService followerService;

    public FollowerRepository(FollowerService followerService) {
        this.followerService = followerService;
    }
}
