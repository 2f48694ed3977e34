package uk.co.valroro.domain.archive;

import android.app.Application;
import uk.co.valroro.disciple.core.service.archive.ArchiveService;

public class ArchiveItemDownloader {
    private final Application application;
    private final ArchiveService archiveService;

    public ArchiveItemDownloader(Application application, ArchiveService archiveService) {
        this.application = application;
        this.archiveService = archiveService;
    }
}
