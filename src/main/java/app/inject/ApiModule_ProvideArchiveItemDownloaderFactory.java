/*
 * Supplies the archive item downloader, which the module builds from the application and the
 * search service.
 */
package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import uk.co.valroro.domain.archive.ArchiveItemDownloader;

public final class ApiModule_ProvideArchiveItemDownloaderFactory {
    public static Factory<ArchiveItemDownloader> create(ApiModule module, Provider<Application> application, Provider<SearchServiceRetrofit> archiveService) {
        // The application is resolved before the search service, and a null result from the module
        // throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideArchiveItemDownloader(application.get(), archiveService.get()));
    }
}
