/*
 * Declares a class with no fields or methods; TrackFormatter_Factory builds it.
 */
package app.ui.music.format;

public class TrackFormatter {
}
