package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.service.archive.ArchiveService;

public final class ApiModule_ProvideArchiveRepositoryFactory {
    public static Factory<ArchiveRepository> create(ApiModule module, Provider<ArchiveService> archiveService, Provider<Application> application) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideArchiveRepository(archiveService.get(), application.get()));
    }
}
