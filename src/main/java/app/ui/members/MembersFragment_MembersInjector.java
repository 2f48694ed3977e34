/*
 * Builds the Dagger members injector that sets a MembersFragment's members repository after the
 * supertype's fields are injected.
 */
package app.ui.members;

import app.data.remote.repository.user.UserRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.domain.members.MembersFragment;

public final class MembersFragment_MembersInjector {
    /**
     * The returned lambda runs a null check, the supertype injector and then one assignment, in
     * that order.
     */
    public static MembersInjector<MembersFragment> create(MembersInjector<? super MembersFragment> supertypeInjector, Provider<MembersRepository> membersRepository, Provider<UserRepository> userRepository) {
        return instance -> {
            // A null instance throws before anything else runs.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.membersRepository = membersRepository.get();
        };
    }
}
