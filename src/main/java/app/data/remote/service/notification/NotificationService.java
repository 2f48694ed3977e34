package app.data.remote.service.notification;

/** The backend API behind NotificationService; Retrofit builds it (ApiModule). */
public interface NotificationService {
}
