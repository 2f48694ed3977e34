package app.data.remote.service.statistics;

/** The backend's statistics API; Retrofit builds it (ApiModule). */
public interface AnalyticsApi {
}
