/*
 * Holds the event bus and SettingsService given to its constructor and declares no methods.
 */
package app.data.remote.repository.settings;

import app.core.events.DiscipleEventBus;
import uk.co.valroro.disciple.core.service.settings.SettingsService;

public class SettingsRepository {
    private final DiscipleEventBus eventBus;
    private final SettingsService settingsService;

    public SettingsRepository(DiscipleEventBus eventBus, SettingsService settingsService) {
        this.eventBus = eventBus;
        this.settingsService = settingsService;
    }
}
