/*
 * Creates each LinkPreviewLoader with the no-argument constructor and runs the given members
 * injector on it, so every returned loader has its fields set.
 */
package app.preview;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LinkPreviewLoader_Factory {
    public static Factory<LinkPreviewLoader> create(MembersInjector<LinkPreviewLoader> membersInjector) {
        return () -> {
            LinkPreviewLoader instance = new LinkPreviewLoader();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
