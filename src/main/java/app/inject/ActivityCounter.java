/*
 * An empty class with no fields or methods, requested by a fragment injector.
 */
package app.inject;

public class ActivityCounter {
}
