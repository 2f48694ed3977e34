/*
 * Creates the Dagger MembersInjector for BaseActivity. On injectMembers it throws
 * NullPointerException for a null instance and runs the supertype injector first. It then sets
 * activityCounter, appRepository and appStyleManager, querying each provider anew on every
 * injection.
 */
package app.activity;

import app.inject.ActivityCounter;
import app.ui.style.AppStyleManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class BaseActivity_MembersInjector {
    public static MembersInjector<BaseActivity> create(MembersInjector<? super BaseActivity> supertypeInjector, Provider<ActivityCounter> activityCounter, Provider<AppRepository> appRepository, Provider<AppStyleManager> appStyleManager) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.activityCounter = activityCounter.get();
            instance.appRepository = appRepository.get();
            instance.appStyleManager = appStyleManager.get();
        };
    }
}
