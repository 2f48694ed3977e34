/*
 * Builds the Dagger members injector for ExoPlayerFragment2, which checks the instance for null
 * and then runs the supertype's injector.
 */
package app.ui.livechat;

import android.content.Context;
import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.inject.tracking.ScreenTracker;
import app.logging.PaperTrailApi;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.domain.livechat.ExoPlayerFragment2;

public final class ExoPlayerFragment2_MembersInjector {
    /**
     * Takes the account, context, subscription, live stream, app, logging and screen tracker
     * providers alongside the supertype injector and returns a lambda over them.
     */
    public static MembersInjector<ExoPlayerFragment2> create(MembersInjector<? super ExoPlayerFragment2> supertypeInjector, Provider<AccountRepository> accountRepository, Provider<Context> context, Provider<SubscriptionRepository> subscriptionRepository, Provider<LiveStreamRepository2> liveStreamRepository, Provider<AppRepository> appRepository, Provider<PaperTrailApi> paperTrailApi, Provider<ScreenTracker> screenTracker) {
        return instance -> {
            // A null fragment throws here before the supertype injector is called.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
