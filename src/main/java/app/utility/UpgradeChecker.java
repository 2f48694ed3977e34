/*
 * Holds subscription and app repositories in public fields, set by UpgradeChecker_MembersInjector.
 */
package app.utility;

import app.core.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class UpgradeChecker {
    public SubscriptionRepository subscriptionRepository;
    public AppRepository appRepository;
}
