/*
 * Builds the Dagger members injector that sets a GiphyActivity's GIF repository after the
 * supertype's fields are injected.
 */
package app.ui.giphy;

import app.giphy.repository.GiphyRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.giphy.GiphyActivity;

public final class GiphyActivity_MembersInjector {
    public static MembersInjector<GiphyActivity> create(MembersInjector<? super GiphyActivity> supertypeInjector, Provider<GiphyRepository> giphyRepository) {
        // Each call checks for null, defers to the supertype injector, then takes one value from
        // the repository provider.
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.giphyRepository = giphyRepository.get();
        };
    }
}
