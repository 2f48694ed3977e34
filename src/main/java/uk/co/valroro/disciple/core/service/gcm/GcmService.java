package uk.co.valroro.disciple.core.service.gcm;

/** The backend's push notification (GCM) API; Retrofit builds it (ApiModule). */
public interface GcmService {
}
