package app.data.remote.repository.members;

import app.core.events.DiscipleEventBus;
import app.data.remote.service.members.MembersService;

public class MembersRepository implements uk.co.valroro.disciple.core.repository.members.MembersRepository {
    private final MembersService membersService;
    private final DiscipleEventBus eventBus;

    public MembersRepository(MembersService membersService, DiscipleEventBus eventBus) {
        this.membersService = membersService;
        this.eventBus = eventBus;
    }
}
