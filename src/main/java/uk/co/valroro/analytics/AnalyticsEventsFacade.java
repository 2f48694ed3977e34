package uk.co.valroro.analytics;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.UUID;

import uk.co.valroro.disciple.core.repository.analytics.model.EventType;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

/**
 * The app's analytics events: a tracked action, named by its EventType, becomes an AnalyticsEvent
 * that AnalyticsService queues and uploads with its next batch.
 */
public class AnalyticsEventsFacade {
    private static final int JOB_ID = 0x4e4e;

    public AppRepository appRepository;
    public ConfigurationService configurationService;
    private final Context context;

    public AnalyticsEventsFacade(Context context) {
        this.context = context;
    }

    /** Hands [type] about [resourceId] (null when it is about nothing in particular) to AnalyticsService. */
    public void send(EventType type, String resourceId) {
        AnalyticsEvent event = new AnalyticsEvent(UUID.randomUUID().toString(), type.getValue(), type.getResourceType().name(),
                resourceId, System.currentTimeMillis());
        JobIntentService.enqueueWork(context, AnalyticsService.class, JOB_ID,
                new Intent(AnalyticsService.Companion.getACTION_EVENT()).putExtra(AnalyticsService.Companion.getARG_EVENT(), event));
    }
}
