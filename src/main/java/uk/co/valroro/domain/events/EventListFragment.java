/*
 * An abstract recycler fragment with event-repository and deep-link fields for subclasses; nothing
 * here assigns them.
 */
package uk.co.valroro.domain.events;

import app.data.remote.repository.event.EventRepository;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public abstract class EventListFragment extends BaseRecyclerFragment2 {
    public EventRepository eventRepository;
    public DeepLinkExecutor deepLinkExecutor;
}
