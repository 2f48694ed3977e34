/*
 * Supplies PreviewCardRepository2 from Gson, AppRepository, MessagingService2 and PrecardService,
 * the last built by the precard service factory, by calling providePreviewCardRepository.
 */
package app.inject;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.precard.PrecardService;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvidePreviewCardRepositoryFactory {
    public static Factory<PreviewCardRepository2> create(ApiModule module, Provider<Gson> gson, Provider<AppRepository> appRepository, Provider<MessagingService2> messageService, Provider<PrecardService> precardService) {
        // The four providers are read left to right on each get(); if one throws, the later ones
        // and the module are never reached.
        return () -> Preconditions.checkNotNullFromProvides(module.providePreviewCardRepository(gson.get(), appRepository.get(), messageService.get(), precardService.get()));
    }
}
