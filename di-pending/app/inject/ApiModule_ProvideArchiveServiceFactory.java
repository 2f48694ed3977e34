package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.archive.ArchiveService;

public final class ApiModule_ProvideArchiveServiceFactory {
    public static Factory<ArchiveService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideArchiveService(retrofit.get()));
    }
}
