/*
 * Creates the MembersInjector for OnboardingWebActvity. It rejects a null instance and runs the
 * supertype injector first. It then sets contextUtils from its provider, which is read afresh at
 * every injection.
 */
package app.activity.startup;

import app.network.redirect.ContextUtils;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.activity.startup.OnboardingWebActvity;

public final class OnboardingWebActvity_MembersInjector {
    public static MembersInjector<OnboardingWebActvity> create(MembersInjector<? super OnboardingWebActvity> supertypeInjector, Provider<ContextUtils> contextUtils) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.contextUtils = contextUtils.get();
        };
    }
}
