package app.data.remote.service.notification;

/** The backend's notifications API; Retrofit builds it (ApiModule). */
public interface NotificationService {
}
