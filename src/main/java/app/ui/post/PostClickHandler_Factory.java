/*
 * Supplies a Dagger factory whose every get() constructs a new PostClickHandler.
 */
package app.ui.post;

import dagger.internal.Factory;

public final class PostClickHandler_Factory {
    public static Factory<PostClickHandler> create() {
        return () -> new PostClickHandler();
    }
}
