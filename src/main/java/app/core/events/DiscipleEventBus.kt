package app.core.events

import app.event.EventBus
import javax.inject.Inject

/** The injectable face of the app's event bus: posts go to EventBus listeners. */
open class DiscipleEventBus @Inject constructor() {
    open fun post(event: Any) = EventBus.post(event)
}
