/*
 * Holds the Application and NotificationService given to its constructor and declares no methods.
 */
package app.data.remote.repository.notification;

import android.app.Application;
import app.data.remote.service.notification.NotificationService;

public class NotificationRepository {
    private final Application application;
    private final NotificationService notificationService;

    public NotificationRepository(Application application, NotificationService notificationService) {
        this.application = application;
        this.notificationService = notificationService;
    }
}
