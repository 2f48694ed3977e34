/*
 * Implements ThemeProvider with an empty body and declares no members itself.
 */
package app.data.remote.repository.post.media;

import app.posts.upload.theme.ThemeProvider;

public class PostMediaHelper implements ThemeProvider {
}
