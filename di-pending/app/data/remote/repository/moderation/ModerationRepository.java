package app.data.remote.repository.moderation;

import app.core.repository.stickers.StickersRepository;
import app.data.remote.service.moderation.ModerationService;

public class ModerationRepository implements StickersRepository {
    private final ModerationService moderationService;

    public ModerationRepository(ModerationService moderationService) {
        this.moderationService = moderationService;
    }
}
