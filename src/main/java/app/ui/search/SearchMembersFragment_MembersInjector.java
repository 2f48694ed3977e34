/*
 * Builds the Dagger MembersInjector for SearchMembersFragment: a null fragment is refused, the
 * supertype injector fills inherited fields, and the six providers then fill the fragment's
 * repository, tracker and billing fields.
 */
package app.ui.search;

import app.groups.repository.impl.GroupsRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import uk.co.valroro.domain.search.SearchMembersFragment;

public final class SearchMembersFragment_MembersInjector {
    /**
     * Parameter order places postTracker before billingService, and the assignments below follow
     * it.
     */
    public static MembersInjector<SearchMembersFragment> create(MembersInjector<? super SearchMembersFragment> supertypeInjector, Provider<GroupsRepository> groupsRepository, Provider<HashtagsRepository> hashtagsRepository, Provider<ArchiveRepository> archiveRepository, Provider<ConversationsRepository> conversationRepository, Provider<PostTracker> postTracker, Provider<BillingService> billingService) {
        return instance -> {
            // A null fragment ends injection here with a NullPointerException carrying this
            // message, before any provider is read.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Runs first, so fields declared higher in the hierarchy are set before these.
            supertypeInjector.injectMembers(instance);
            instance.groupsRepository = groupsRepository.get();
            instance.hashtagsRepository = hashtagsRepository.get();
            instance.archiveRepository = archiveRepository.get();
            instance.conversationRepository = conversationRepository.get();
            instance.postTracker = postTracker.get();
            instance.billingService = billingService.get();
        };
    }
}
