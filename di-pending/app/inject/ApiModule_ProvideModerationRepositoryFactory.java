package app.inject;

import app.data.remote.repository.moderation.ModerationRepository;
import app.data.remote.service.moderation.ModerationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideModerationRepositoryFactory {
    public static Factory<ModerationRepository> create(ApiModule module, Provider<ModerationService> moderationService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideModerationRepository(moderationService.get()));
    }
}
