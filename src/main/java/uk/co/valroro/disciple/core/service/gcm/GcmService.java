package uk.co.valroro.disciple.core.service.gcm;

/** The backend API behind GcmService; Retrofit builds it (ApiModule). */
public interface GcmService {
}
