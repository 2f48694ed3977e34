/*
 * Creates the MembersInjector for MainActivity. After throwing NullPointerException for a null
 * instance, it hands the whole injection to the supertype injector it was given.
 */
package app.activity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public final class MainActivity_MembersInjector {
    public static MembersInjector<MainActivity> create(MembersInjector<? super MainActivity> supertypeInjector, Provider<ConversationsRepository> conversationRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
