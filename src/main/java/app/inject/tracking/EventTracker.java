/*
 * Turns post-feed and search actions into tracker lines made of a category, an action and a label,
 * and for every action except a feed view also into an analytics event. Instances come from
 * EventTracker_Factory: the constructor sets the tracker, then EventTracker_MembersInjector
 * assigns the three public fields and replaces that tracker. Calls must come after injection,
 * because the analytics field is null until then.
 */
package app.inject.tracking;

import app.tracking.PostTracker;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.repository.analytics.model.EventType;

/**
 * What the user does with posts and search, sent to the tracker; the actions that have an EventType
 * also go to the analytics collector.
 */
public class EventTracker implements PostTracker {
    public Tracker tracker;
    public TrackingConfig trackingConfig;
    /**
     * Every method except track uses this field, so each of them throws NullPointerException on an
     * instance built without the members injector.
     */
    public AnalyticsRepository analyticsRepository;

    public EventTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void track(String postId, Object feedType, String groupKey) {
        // The label is the post id, followed by "@" and the group key when one is given: "42" with
        // group "g1" gives "42@g1", and with a null group just "42". A null feedType makes the
        // category "post_feed_null".
        tracker.send("post_feed_" + feedType, "view", postId + (groupKey != null ? "@" + groupKey : ""));
    }

    @Override
    public void trackPostView(long postId) {
        tracker.send("post_detail", "view", String.valueOf(postId));
        analyticsRepository.sendEvent(EventType.POST_DETAIL_VISIT, String.valueOf(postId));
    }

    @Override
    public void trackArticleClick(Object accountId, Object articleId, String query) {
        // String concatenation writes null parts as "null": account 7, article 12 and no query
        // give "7/12/null".
        tracker.send("search", "article_click", accountId + "/" + articleId + "/" + query);
        analyticsRepository.sendEvent(EventType.SEARCH_ARTICLE_CLICK, String.valueOf(articleId));
    }

    @Override
    public void trackSeeAllArticles(Object accountId, String query, String page) {
        tracker.send("search", "see_all_articles", accountId + "/" + query + "/" + page);
        analyticsRepository.sendEvent(EventType.SEARCH_ARTICLE_VIEW_ALL, query);
    }

    @Override
    public void trackSeeAllMembers(Object accountId, String query, String page) {
        tracker.send("search", "see_all_members", accountId + "/" + query + "/" + page);
        analyticsRepository.sendEvent(EventType.SEARCH_MEMBER_VIEW_ALL, query);
    }

    @Override
    public void trackSearchOpened(Object accountId) {
        tracker.send("search", "opened", String.valueOf(accountId));
        // Opening search has no subject, so the analytics value is null.
        analyticsRepository.sendEvent(EventType.SEARCH_OPEN, null);
    }

    @Override
    public void trackHashtagClick(Object accountId, String query, String hashtag) {
        tracker.send("search", "hashtag_click", accountId + "/" + query + "/" + hashtag);
        analyticsRepository.sendEvent(EventType.SEARCH_HASHTAG_CLICK, hashtag);
    }

    @Override
    public void trackMemberClick(Object accountId, Object memberId, String query) {
        tracker.send("search", "member_click", accountId + "/" + memberId + "/" + query);
        analyticsRepository.sendEvent(EventType.SEARCH_MEMBER_CLICK, String.valueOf(memberId));
    }
}
