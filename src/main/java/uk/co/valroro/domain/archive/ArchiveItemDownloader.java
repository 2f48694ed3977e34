/*
 * Keeps the Application and the search Retrofit service given at construction; it declares no
 * methods.
 */
package uk.co.valroro.domain.archive;

import android.app.Application;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;

public class ArchiveItemDownloader {
    private final Application application;
    private final SearchServiceRetrofit archiveService;

    public ArchiveItemDownloader(Application application, SearchServiceRetrofit archiveService) {
        this.application = application;
        this.archiveService = archiveService;
    }
}
