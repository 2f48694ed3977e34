package app.inject.tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's event tracker: keeps every event sent to it, in order (the analytics collector gets its
 * events through AnalyticsEventsFacade).
 */
public class Tracker {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void send(String category, String action, String label) {
        events.add(category + "/" + action + "/" + label);
    }

    public List<String> events() {
        return new ArrayList<>(events);
    }
}
