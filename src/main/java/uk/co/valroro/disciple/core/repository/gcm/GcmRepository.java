/*
 * Keeps the GcmService passed to its constructor in a private final field.
 */
package uk.co.valroro.disciple.core.repository.gcm;

import uk.co.valroro.disciple.core.service.gcm.GcmService;

public class GcmRepository {
    private final GcmService gcmService;

    public GcmRepository(GcmService gcmService) {
        this.gcmService = gcmService;
    }
}
