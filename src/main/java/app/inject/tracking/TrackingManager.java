/*
 * Formats post-detail and post-feed events as tracker lines, in the same label form that
 * EventTracker uses. Its public fields are set by TrackingManager_MembersInjector after the
 * no-argument constructor, so the tracker is null until injection. The two action-button methods
 * also report to analytics, which they reach through the DiscipleApplication singleton rather than
 * through an injected field.
 */
package app.inject.tracking;

import app.core.subscription.SubscriptionRepository;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.analytics.model.EventType;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

/**
 * The post events the screens report (DiscipleApplication's tracker and analytics), sent to the
 * tracker; the action button's taps also go to the analytics collector.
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
        DiscipleApplication.getInstance().getAnalyticsEvents().send(EventType.POST_DETAIL_ACTION_TAP, String.valueOf(postId));
    }

    public void postFeedView(Object postId, Object feedType, String groupKey) {
        // Example: post 5 with a null group key gives "5", and with group "g" gives "5@g". The
        // category is "post_feed_" followed by feedType's string.
        tracker.send("post_feed_" + feedType, "view", postId + (groupKey != null ? "@" + groupKey : ""));
    }

    public void postFeedActionButton(Object postId, Object feedType, String groupKey) {
        tracker.send("post_feed_" + feedType, "action_button", postId + (groupKey != null ? "@" + groupKey : ""));
        // Analytics gets only the post id, without the feed type or the group key.
        DiscipleApplication.getInstance().getAnalyticsEvents().send(EventType.POST_FEED_ACTION_TAP, String.valueOf(postId));
    }
}
