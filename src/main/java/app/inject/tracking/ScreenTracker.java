/*
 * Wraps a Tracker passed to its constructor and kept in a final field.
 */
package app.inject.tracking;

public class ScreenTracker {
    private final Tracker tracker;

    public ScreenTracker(Tracker tracker) {
        this.tracker = tracker;
    }
}
