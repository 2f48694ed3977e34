/*
 * Supplies the account repository by calling ApiModule with the account service, analytics API,
 * groups repository, application and login data vault, each taken from its provider.
 */
package app.inject;

import android.app.Application;
import app.core.account.AccountRepository;
import app.data.remote.service.statistics.AnalyticsApi;
import app.groups.repository.impl.GroupsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.account.AccountService;

public final class ApiModule_ProvideAccountRepositoryFactory {
    public static Factory<AccountRepository> create(ApiModule module, Provider<AccountService> accountService, Provider<AnalyticsApi> analyticsApi, Provider<GroupsRepository> groupsRepository, Provider<Application> application, Provider<LoginDataVault> loginDataVault) {
        // Every get() asks the providers in argument order and calls the module again, with no
        // caching here; a null from the module throws a NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAccountRepository(accountService.get(), analyticsApi.get(), groupsRepository.get(), application.get(), loginDataVault.get()));
    }
}
