/*
 * A BaseFragment2 that adds only two public fields, a deep-link executor and an event repository,
 * set from outside.
 */
package uk.co.valroro.domain.events;

import app.data.remote.repository.event.EventRepository;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.fragment.BaseFragment2;

public class EventViewFragment extends BaseFragment2 {
    public DeepLinkExecutor deepLinkExecutor;
    public EventRepository eventRepository;
}
