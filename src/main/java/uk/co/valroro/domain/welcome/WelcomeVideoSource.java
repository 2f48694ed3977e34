/*
 * A type with no members, held by the welcome video activity.
 */
package uk.co.valroro.domain.welcome;

public class WelcomeVideoSource {
}
