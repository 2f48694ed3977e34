package app.data.remote.service.analytics;

/** The backend's analytics events API; Retrofit builds it (ApiModule). */
public interface AnalyticsEventService {
}
