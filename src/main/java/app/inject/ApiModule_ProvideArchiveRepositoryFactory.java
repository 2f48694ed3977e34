/*
 * Supplies the archive repository, which the module builds from the search service and the
 * application.
 */
package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;

public final class ApiModule_ProvideArchiveRepositoryFactory {
    public static Factory<ArchiveRepository> create(ApiModule module, Provider<SearchServiceRetrofit> archiveService, Provider<Application> application) {
        // Here the search service comes first, the reverse of the downloader's factory; a null
        // result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideArchiveRepository(archiveService.get(), application.get()));
    }
}
