/*
 * Holds the EventService it is constructed with and declares nothing else.
 */
package app.data.remote.repository.event;

import app.data.remote.service.event.EventService;

public class EventRepository {
    private final EventService eventService;

    public EventRepository(EventService eventService) {
        this.eventService = eventService;
    }
}
