/*
 * Public repository fields that SubscriptionScreen_MembersInjector fills in after the screen is
 * made.
 */
package app.subscription.flow.screen;

import app.core.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class SubscriptionScreen {
    public SubscriptionRepository subscriptionRepository;
    public AppRepository appRepository;
}
