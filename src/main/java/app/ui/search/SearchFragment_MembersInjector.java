/*
 * Builds the Dagger MembersInjector that fills a SearchFragment's dependency fields. The returned
 * injector rejects a null fragment, lets the supertype injector fill inherited fields, and then
 * stores one object from each of the six providers into the matching field.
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
import uk.co.valroro.domain.search.SearchFragment;

public final class SearchFragment_MembersInjector {
    /**
     * The providers are only captured here; get() runs on every injectMembers call, so each
     * injection reads them afresh.
     */
    public static MembersInjector<SearchFragment> create(MembersInjector<? super SearchFragment> supertypeInjector, Provider<GroupsRepository> groupsRepository, Provider<HashtagsRepository> hashtagsRepository, Provider<ArchiveRepository> archiveRepository, Provider<ConversationsRepository> conversationRepository, Provider<BillingService> billingService, Provider<PostTracker> postTracker) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields are filled before this class's own, so supertype dependencies are
            // in place first.
            supertypeInjector.injectMembers(instance);
            instance.groupsRepository = groupsRepository.get();
            instance.hashtagsRepository = hashtagsRepository.get();
            instance.archiveRepository = archiveRepository.get();
            instance.conversationRepository = conversationRepository.get();
            instance.billingService = billingService.get();
            instance.postTracker = postTracker.get();
        };
    }
}
