/*
 * Lists the analytics events the app can report, pairing the string value sent for each event with
 * the ResourceType of the thing it concerns. Callers pick a constant and read value and
 * resourceType from it; the enum holds no logic of its own.
 */
package uk.co.valroro.disciple.core.repository.analytics.model

/**
 * value is the event's wire name; some constants use a slash path under analytics_event, others a
 * hyphenated name.
 */
enum class EventType(
    val value: String,
    val resourceType: ResourceType
) {

    TRACK_PLAY("analytics_event/track_play", ResourceType.VIDEO),
    VIDEO_PLAY("analytics_event/video_play", ResourceType.VIDEO),
    VIDEO_PLAY_START("analytics_event/video_play/start", ResourceType.VIDEO),
    VIDEO_PLAY_ABORT("analytics_event/video_play/abort", ResourceType.VIDEO),
    VIDEO_PLAY_FINISH("analytics_event/video_play/finish", ResourceType.VIDEO),
    SPONSORED_POST_VIEW("analytics_event/sponsored_post_view", ResourceType.POST),
    SPONSORED_POST_DETAIL_VIEW("analytics_event/sponsored_post_detail_view", ResourceType.POST),
    POST_IMAGE_LINK_TAP("analytics_event/post_image_link_tap", ResourceType.POST),
    WALL_VIEW("analytics_event/wall_view", ResourceType.USER),
    POST_DETAIL_VISIT("analytics_event/post_detail_view", ResourceType.POST),
    /**
     * POST_DETAIL_ACTION_TAP and POST_FEED_ACTION_TAP carry the same value string, so anything
     * keyed on value alone cannot tell them apart.
     */
    POST_DETAIL_ACTION_TAP("post-feed-action-button-click", ResourceType.POST),
    POST_FEED_ACTION_TAP("post-feed-action-button-click", ResourceType.POST),
    SEARCH_OPEN("search-open", ResourceType.SEARCH),
    SEARCH_MEMBER_VIEW_ALL("search-member-view-all", ResourceType.SEARCH),
    SEARCH_MEMBER_CLICK("search-member-click", ResourceType.SEARCH),
    SEARCH_ARTICLE_VIEW_ALL("search-article-view-all", ResourceType.SEARCH),
    SEARCH_ARTICLE_CLICK("search-article-click", ResourceType.SEARCH),
    SEARCH_HASHTAG_CLICK("search-hashtag-click", ResourceType.SEARCH),
    /**
     * Each notification event below is tagged with ResourceType.SEARCH, so filtering by
     * resourceType returns them together with the search events.
     */
    NOTIFICATIONNS_OPENED("notification-opened", ResourceType.SEARCH),
    NOTIFICATIONNS_PROMPT_SHOWN("notifications-prompt-shown", ResourceType.SEARCH),
    NOTIFICATIONNS_PROMPT_SNOOZED("notifications-prompt-snoozed", ResourceType.SEARCH),
    NOTIFICATIONNS_PROMPT_AGREED("notifications-prompt-agreed", ResourceType.SEARCH),
    NOTIFICATIONNS_PROMPT_ENABLED("notifications-prompt-enabled", ResourceType.SEARCH),
    NOTIFICATIONNS_PROMPT_NOT_ENABLED("notifications-prompt-not-enabled", ResourceType.SEARCH),
    NOTIFICATIONNS_SETTINGS_OPENED("notifications-settings-opened", ResourceType.SEARCH),
    NOTIFICATIONNS_SETTINGS_CHANGED("notifications-settings-status-changed", ResourceType.SEARCH),;
}
