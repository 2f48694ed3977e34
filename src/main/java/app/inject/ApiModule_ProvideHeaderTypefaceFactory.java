/*
 * Produces a Typeface from a Context through provideHeaderTypeface; the comment thread and post
 * repository factories both take a Typeface as input, and a null result throws
 * NullPointerException.
 */
package app.inject;

import android.content.Context;
import android.graphics.Typeface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideHeaderTypefaceFactory {
    public static Factory<Typeface> create(ApiModule module, Provider<Context> context) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideHeaderTypeface(context.get()));
    }
}
