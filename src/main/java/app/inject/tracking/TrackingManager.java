package app.inject.tracking;

import app.core.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

/**
 * The post events the screens report (DiscipleApplication's tracker and analytics), sent to the
 * tracker.
 */
public class TrackingManager {
    public Tracker tracker;
    public SubscriptionRepository subscriptionRepository;
    public LoginDataVault loginDataVault;

    public void postDetailView(String postId) {
        tracker.send("post_detail", "view", postId);
    }

    public void postDetailActionButton(Object postId) {
        tracker.send("post_detail", "action_button", String.valueOf(postId));
    }

    public void postFeedView(Object postId, Object feedType, String groupKey) {
        tracker.send("post_feed_" + feedType, "view", postId + (groupKey != null ? "@" + groupKey : ""));
    }

    public void postFeedActionButton(Object postId, Object feedType, String groupKey) {
        tracker.send("post_feed_" + feedType, "action_button", postId + (groupKey != null ? "@" + groupKey : ""));
    }
}
