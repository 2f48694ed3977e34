package uk.co.valroro.disciple.core.service.archive;

/** The backend API behind ArchiveService; Retrofit builds it (ApiModule). */
public interface ArchiveService {
}
