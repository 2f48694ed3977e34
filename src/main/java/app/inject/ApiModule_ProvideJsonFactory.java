/*
 * Builds a Gson from the Application through provideJson; Gson is an input of the live chat,
 * messaging, preview card and header interceptor factories and of both Retrofit factories.
 */
package app.inject;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideJsonFactory {
    public static Factory<Gson> create(ApiModule module, Provider<Application> application) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideJson(application.get()));
    }
}
