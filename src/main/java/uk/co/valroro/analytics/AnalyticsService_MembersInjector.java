/*
 * Dagger member injector for AnalyticsService. After rejecting a null instance, it runs the
 * supertype injector and then sets the public appRepository and accountRepository fields from
 * their providers.
 */
package uk.co.valroro.analytics;

import app.core.account.AccountRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class AnalyticsService_MembersInjector {
    public static MembersInjector<AnalyticsService> create(MembersInjector<? super AnalyticsService> supertypeInjector, Provider<AppRepository> appRepository, Provider<AccountRepository> accountRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype fields are filled first, so the service's own two fields are set last.
            supertypeInjector.injectMembers(instance);
            instance.appRepository = appRepository.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
