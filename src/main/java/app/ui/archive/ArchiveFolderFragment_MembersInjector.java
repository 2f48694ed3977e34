/*
 * Builds a MembersInjector for ArchiveFolderFragment: a null check, then the supertype injector,
 * then four fields from their providers in the order written.
 */
package app.ui.archive;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import uk.co.valroro.domain.archive.ArchiveFolderFragment;
import uk.co.valroro.domain.archive.ArchiveItemDownloader;

public final class ArchiveFolderFragment_MembersInjector {
    public static MembersInjector<ArchiveFolderFragment> create(MembersInjector<? super ArchiveFolderFragment> supertypeInjector, Provider<BillingService> mediaService, Provider<ArchiveRepository> archiveRepository, Provider<ArchiveItemDownloader> archiveItemDownloader, Provider<DeepLinkExecutor> deepLinkExecutor) {
        return instance -> {
            // A null fragment stops here, before any provider runs.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited members are injected before the own fields, so a supertype step that
            // throws leaves all four unset.
            supertypeInjector.injectMembers(instance);
            // The mediaService field is filled from the BillingService provider.
            instance.mediaService = mediaService.get();
            instance.archiveRepository = archiveRepository.get();
            instance.archiveItemDownloader = archiveItemDownloader.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
        };
    }
}
