package app.data.remote.service.statistics;

/** The backend API behind AnalyticsApi; Retrofit builds it (ApiModule). */
public interface AnalyticsApi {
}
