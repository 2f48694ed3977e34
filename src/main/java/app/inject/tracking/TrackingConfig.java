/*
 * A type with no members, injected into EventTracker's trackingConfig field.
 */
package app.inject.tracking;

public class TrackingConfig {
}
