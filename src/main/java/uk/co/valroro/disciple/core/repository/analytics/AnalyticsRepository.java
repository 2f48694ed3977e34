/*
 * Forwards each analytics event, its type together with the id of the resource it concerns, to the
 * app-wide event sender that DiscipleApplication holds.
 */
package uk.co.valroro.disciple.core.repository.analytics;

import app.core.account.AccountRepository;
import app.data.remote.service.analytics.AnalyticsEventService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.analytics.model.EventType;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class AnalyticsRepository {
    private final AnalyticsEventService analyticsEventService;
    private final AppRepository appRepository;
    private final AccountRepository accountRepository;

    public AnalyticsRepository(AnalyticsEventService analyticsEventService, AppRepository appRepository, AccountRepository accountRepository) {
        this.analyticsEventService = analyticsEventService;
        this.appRepository = appRepository;
        this.accountRepository = accountRepository;
    }

    /** Sends [type] about [resourceId] to the analytics collector, with the app's other events. */
    public void sendEvent(EventType type, String resourceId) {
        // Nothing is queued or filtered here; type and resourceId pass through unchanged, a null
        // id included.
        DiscipleApplication.getInstance().getAnalyticsEvents().send(type, resourceId);
    }
}
