/*
 * Holds the subscription, video and app repositories in public fields set by
 * SubscriptionFlow_MembersInjector; each is null until it runs.
 */
package app.subscription.flow;

import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.video.VideoRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class SubscriptionFlow {
    public SubscriptionRepository subscriptionRepository;
    public VideoRepository videoRepository;
    public AppRepository appRepository;
}
