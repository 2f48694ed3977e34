package app.data.remote.service.moderation;

/** The backend API behind ModerationService; Retrofit builds it (ApiModule). */
public interface ModerationService {
}
