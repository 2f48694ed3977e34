/*
 * Declares SubscriptionEntryPoint, an empty class with no fields or methods.
 */
package app.subscription;

public class SubscriptionEntryPoint {
}
