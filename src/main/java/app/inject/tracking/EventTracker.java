package app.inject.tracking;

import app.tracking.PostTracker;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;

/**
 * What the user does with posts and search, sent to the tracker.
 */
public class EventTracker implements PostTracker {
    public Tracker tracker;
    public TrackingConfig trackingConfig;
    public AnalyticsRepository analyticsRepository;

    public EventTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void track(String postId, Object feedType, String groupKey) {
        tracker.send("post_feed_" + feedType, "view", postId + (groupKey != null ? "@" + groupKey : ""));
    }

    @Override
    public void trackPostView(long postId) {
        tracker.send("post_detail", "view", String.valueOf(postId));
    }

    @Override
    public void trackArticleClick(Object accountId, Object articleId, String query) {
        tracker.send("search", "article_click", accountId + "/" + articleId + "/" + query);
    }

    @Override
    public void trackSeeAllArticles(Object accountId, String query, String page) {
        tracker.send("search", "see_all_articles", accountId + "/" + query + "/" + page);
    }

    @Override
    public void trackSeeAllMembers(Object accountId, String query, String page) {
        tracker.send("search", "see_all_members", accountId + "/" + query + "/" + page);
    }

    @Override
    public void trackSearchOpened(Object accountId) {
        tracker.send("search", "opened", String.valueOf(accountId));
    }

    @Override
    public void trackHashtagClick(Object accountId, String query, String hashtag) {
        tracker.send("search", "hashtag_click", accountId + "/" + query + "/" + hashtag);
    }

    @Override
    public void trackMemberClick(Object accountId, Object memberId, String query) {
        tracker.send("search", "member_click", accountId + "/" + memberId + "/" + query);
    }
}
