package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.archive.ArchiveService;
import uk.co.valroro.domain.archive.ArchiveItemDownloader;

public final class ApiModule_ProvideArchiveItemDownloaderFactory {
    public static Factory<ArchiveItemDownloader> create(ApiModule module, Provider<Application> application, Provider<ArchiveService> archiveService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideArchiveItemDownloader(application.get(), archiveService.get()));
    }
}
