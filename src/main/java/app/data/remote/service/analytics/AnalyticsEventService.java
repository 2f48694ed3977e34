package app.data.remote.service.analytics;

/** The backend API behind AnalyticsEventService; Retrofit builds it (ApiModule). */
public interface AnalyticsEventService {
}
