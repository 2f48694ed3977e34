/*
 * Builds an injector that gives a report dialog its stickers repository, taken from a provider
 * each time a dialog is injected.
 */
package app.dialog;

import app.core.repository.stickers.StickersRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportDialog_MembersInjector {
    public static MembersInjector<ReportDialog> create(Provider<StickersRepository> stickersRepository) {
        return instance -> {
            // A null dialog fails here, before the provider is asked.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.stickersRepository = stickersRepository.get();
        };
    }
}
