/*
 * Holds a deep link executor, a post tracker and two repositories in public fields;
 * SubscriptionDetailsScreen_MembersInjector sets them, and they stay null before that.
 */
package app.subscription.flow.screen;

import app.core.subscription.SubscriptionRepository;
import app.tracking.PostTracker;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class SubscriptionDetailsScreen {
    public DeepLinkExecutor deepLinkExecutor;
    public PostTracker eventTracker;
    public AppRepository appRepository;
    public SubscriptionRepository subscriptionRepository;
}
