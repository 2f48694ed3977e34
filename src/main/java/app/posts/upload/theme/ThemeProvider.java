/*
 * Declares ThemeProvider, an empty interface with no members to implement.
 */
package app.posts.upload.theme;

public interface ThemeProvider {
}
