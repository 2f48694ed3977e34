/*
 * Holds six collaborators, from billing to subscriptions, passed in once through the constructor
 * and kept in final fields, and is typed as a FeedRepository so it can stand wherever one is
 * expected.
 */
package app.ui.style;

import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.feed.FeedRepository;
import app.inject.AccountSessionManager;
import app.inject.tracking.TrackingManager;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public class AppStyleManager implements FeedRepository {
    /**
     * Named mediaService though its type is BillingService; the constructor parameter of the same
     * name fills it.
     */
    private final BillingService mediaService;
    private final AppRepository appRepository;
    private final TrackingManager trackingManager;
    private final AccountSessionManager accountSessionManager;
    private final MembershipRepository membershipRepository;
    private final SubscriptionRepository subscriptionRepository;

    /**
     * Each argument is stored as given, with no null check, so a null argument leaves a null
     * field.
     */
    public AppStyleManager(BillingService mediaService, AppRepository appRepository, TrackingManager trackingManager, AccountSessionManager accountSessionManager, MembershipRepository membershipRepository, SubscriptionRepository subscriptionRepository) {
        this.mediaService = mediaService;
        this.appRepository = appRepository;
        this.trackingManager = trackingManager;
        this.accountSessionManager = accountSessionManager;
        this.membershipRepository = membershipRepository;
        this.subscriptionRepository = subscriptionRepository;
    }
}
