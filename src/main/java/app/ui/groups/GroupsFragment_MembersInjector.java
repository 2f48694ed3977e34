/*
 * Builds the Dagger members injector that fills a GroupsFragment's groups repository, image
 * loader, membership repository and user profile repository once the supertype is injected.
 */
package app.ui.groups;

import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.groups.repository.impl.GroupsRepository;
import app.media.ImageLoader;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.groups.GroupsFragment;

public final class GroupsFragment_MembersInjector {
    /**
     * The four providers are read on every injection, in parameter order, into same-named fields.
     */
    public static MembersInjector<GroupsFragment> create(MembersInjector<? super GroupsFragment> supertypeInjector, Provider<GroupsRepository> groupsRepository, Provider<ImageLoader> imageLoader, Provider<MembershipRepository> membershipRepository, Provider<UserProfileRepository> userProfileRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype injection comes first, so fields declared higher in the hierarchy are set
            // before this fragment's.
            supertypeInjector.injectMembers(instance);
            instance.groupsRepository = groupsRepository.get();
            instance.imageLoader = imageLoader.get();
            instance.membershipRepository = membershipRepository.get();
            instance.userProfileRepository = userProfileRepository.get();
        };
    }
}
