/*
 * Builds the Dagger members injector that assigns a GroupInfoFragment's members and groups
 * repositories and its image loader, after supertype injection.
 */
package app.ui.groupinfo;

import app.groups.repository.impl.GroupsRepository;
import app.media.ImageLoader;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment;

public final class GroupInfoFragment_MembersInjector {
    /**
     * The lambda keeps the providers and reads them once per injectMembers call, never at
     * creation.
     */
    public static MembersInjector<GroupInfoFragment> create(MembersInjector<? super GroupInfoFragment> supertypeInjector, Provider<MembersRepository> membersRepository, Provider<GroupsRepository> groupsRepository, Provider<ImageLoader> imageLoader) {
        return instance -> {
            // A null fragment throws here, so no field is touched.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.membersRepository = membersRepository.get();
            instance.groupsRepository = groupsRepository.get();
            instance.imageLoader = imageLoader.get();
        };
    }
}
