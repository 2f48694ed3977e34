package app.data.remote.repository.archive;

import android.app.Application;
import uk.co.valroro.disciple.core.service.archive.ArchiveService;

public class ArchiveRepository implements uk.co.valroro.disciple.core.repository.archive.ArchiveRepository {
    private final ArchiveService archiveService;
    private final Application application;

    public ArchiveRepository(ArchiveService archiveService, Application application) {
        this.archiveService = archiveService;
        this.application = application;
    }
}
