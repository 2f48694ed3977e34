/*
 * Builds the MembersInjector for ContextUtils, such as the one ContextUtils_Factory.create takes.
 * Injection here only checks that the instance is not null.
 */
package app.web;

import android.content.Context;
import app.network.redirect.ContextUtils;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextUtils_MembersInjector {
    public static MembersInjector<ContextUtils> create(Provider<Context> context) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
        };
    }
}
