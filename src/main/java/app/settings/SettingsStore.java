/*
 * Declares SettingsStore, a marker interface with no methods; MediaCache implements it.
 */
package app.settings;

public interface SettingsStore {
}
