/*
 * Declares an abstract recycler fragment whose public fields hold billing, archive, download and
 * deep-link collaborators for subclasses. Nothing here assigns them.
 */
package uk.co.valroro.domain.archive;

import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public abstract class ArchiveFolderFragment extends BaseRecyclerFragment2 {
    public BillingService mediaService;
    public ArchiveRepository archiveRepository;
    public ArchiveItemDownloader archiveItemDownloader;
    public DeepLinkExecutor deepLinkExecutor;
}
