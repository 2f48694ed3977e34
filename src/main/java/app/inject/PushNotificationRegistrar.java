/*
 * Keeps the application and GcmRepository passed to its constructor in final private fields and
 * defines no other behaviour.
 */
package app.inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;

public class PushNotificationRegistrar {
    private final DiscipleApplication discipleApplication;
    private final GcmRepository gcmRepository;

    public PushNotificationRegistrar(DiscipleApplication discipleApplication, GcmRepository gcmRepository) {
        this.discipleApplication = discipleApplication;
        this.gcmRepository = gcmRepository;
    }
}
