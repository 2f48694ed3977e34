/*
 * Holds a PaperTrailApi in a public field, which LiveStreamLogger_MembersInjector sets.
 */
package app.live.logging;

import app.logging.PaperTrailApi;

public class LiveStreamLogger {
    public PaperTrailApi paperTrailApi;
}
