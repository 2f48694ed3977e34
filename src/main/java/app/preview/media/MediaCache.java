/*
 * Implements the empty SettingsStore interface and adds no members.
 */
package app.preview.media;

import app.settings.SettingsStore;

public class MediaCache implements SettingsStore {
}
