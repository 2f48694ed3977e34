/*
 * Builds the Dagger members injector that gives a FriendsPagerFragment its friend, follower and
 * user repositories after the supertype injector has run.
 */
package app.ui.friendsandfollowers;

import app.data.remote.repository.follower.FollowerRepository;
import app.data.remote.repository.friend.FriendRepository;
import app.data.remote.repository.user.UserRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment;

public final class FriendsPagerFragment_MembersInjector {
    /**
     * The returned lambda reads all three providers on each injection, in the order friend,
     * follower, user.
     */
    public static MembersInjector<FriendsPagerFragment> create(MembersInjector<? super FriendsPagerFragment> supertypeInjector, Provider<FriendRepository> friendRepository, Provider<FollowerRepository> followerRepository, Provider<UserRepository> userRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Runs before the assignments below so inherited fields are injected first.
            supertypeInjector.injectMembers(instance);
            instance.friendRepository = friendRepository.get();
            instance.followerRepository = followerRepository.get();
            instance.userRepository = userRepository.get();
        };
    }
}
