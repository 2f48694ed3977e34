/*
 * Sets a LinkPreviewLoader's context and preview card repository from their providers;
 * LinkPreviewLoader_Factory runs it on each new loader before returning it.
 */
package app.preview;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;

public final class LinkPreviewLoader_MembersInjector {
    public static MembersInjector<LinkPreviewLoader> create(Provider<Context> context, Provider<PreviewCardRepository2> previewCardRepository) {
        return instance -> {
            // Fails on a null instance before touching either field.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.context = context.get();
            instance.previewCardRepository = previewCardRepository.get();
        };
    }
}
