/*
 * Holds the MembershipService it is constructed with; UserProfileRepository and the subscription
 * repository each take one.
 */
package app.data.remote.repository.membership;

import app.data.remote.service.membership.MembershipService;

public class MembershipRepository {
    private final MembershipService membershipService;

    public MembershipRepository(MembershipService membershipService) {
        this.membershipService = membershipService;
    }
}
