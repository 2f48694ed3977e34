package app.data.remote.core.events;

import app.core.events.DiscipleEventBus;

public class AppEventBus implements DiscipleEventBus {
}
