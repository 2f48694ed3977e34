/*
 * Supplies VideoRepository instances: get() resolves the VideoService provider and passes it to
 * ApiModule.provideVideoRepository. It returns the result, which checkNotNullFromProvides
 * guarantees is non-null.
 */
package app.inject;

import app.data.remote.repository.video.VideoRepository;
import app.data.remote.service.video.VideoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideVideoRepositoryFactory {
    public static Factory<VideoRepository> create(ApiModule module, Provider<VideoService> videoService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideVideoRepository(videoService.get()));
    }
}
