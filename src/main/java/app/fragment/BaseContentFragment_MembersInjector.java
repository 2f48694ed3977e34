/*
 * Builds the content fragment base's members injector: after a null check it runs the supertype's
 * injector, then asks each of the five providers once and stores each result in the matching
 * field.
 */
package app.fragment;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.preview.LinkPreviewLoader;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public final class BaseContentFragment_MembersInjector {
    public static MembersInjector<BaseContentFragment> create(MembersInjector<? super BaseContentFragment> supertypeInjector, Provider<SubscriptionRepository> subscriptionRepository, Provider<AppRepository> appRepository, Provider<AccountRepository> accountRepository, Provider<LinkPreviewLoader> linkPreviewLoader, Provider<BillingService> mediaService) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Runs before the local assignments, so inherited members are ready before these
            // fields are set.
            supertypeInjector.injectMembers(instance);
            // The get() calls happen on each injection, so two fragments injected with one
            // injector each trigger their own provider calls.
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.appRepository = appRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.linkPreviewLoader = linkPreviewLoader.get();
            instance.mediaService = mediaService.get();
        };
    }
}
