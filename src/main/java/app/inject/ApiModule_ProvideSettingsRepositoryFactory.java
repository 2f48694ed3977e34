/*
 * Supplies SettingsRepository from the event bus and a SettingsService, the latter built by the
 * settings service factory, through provideSettingsRepository.
 */
package app.inject;

import app.core.events.DiscipleEventBus;
import app.data.remote.repository.settings.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.settings.SettingsService;

public final class ApiModule_ProvideSettingsRepositoryFactory {
    public static Factory<SettingsRepository> create(ApiModule module, Provider<DiscipleEventBus> eventBus, Provider<SettingsService> settingsService) {
        // The event bus is fetched before the service on every get(), and a null result throws
        // NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(eventBus.get(), settingsService.get()));
    }
}
