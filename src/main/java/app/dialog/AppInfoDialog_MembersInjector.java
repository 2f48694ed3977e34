/*
 * Creates the injector for AppInfoDialog. After a null check it runs the supertype injector and
 * then sets the app repository from the provider, so this field is set last.
 */
package app.dialog;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class AppInfoDialog_MembersInjector {
    public static MembersInjector<AppInfoDialog> create(MembersInjector<? super AppInfoDialog> supertypeInjector, Provider<AppRepository> appRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.appRepository = appRepository.get();
        };
    }
}
