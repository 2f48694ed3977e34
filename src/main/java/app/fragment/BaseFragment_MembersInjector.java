/*
 * Builds the injector for BaseFragment2; the returned injector checks the fragment for null and
 * then hands it to the supertype injector, assigning no fields itself.
 */
package app.fragment;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.inject.ActivityCounter;
import app.preview.media.MediaCache;
import app.ui.post.PostClickHandler;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.fragment.BaseFragment2;

public final class BaseFragment_MembersInjector {
    public static MembersInjector<BaseFragment2> create(MembersInjector<? super BaseFragment2> supertypeInjector, Provider<SubscriptionRepository> subscriptionRepository, Provider<AccountRepository> accountRepository, Provider<ActivityCounter> activityCounter, Provider<PostClickHandler> postClickHandler, Provider<MediaCache> mediaCache, Provider<AppRepository> appRepository) {
        return instance -> {
            // Throws a NullPointerException with this message when given null, before the
            // supertype injector runs.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
