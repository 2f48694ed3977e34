package uk.co.valroro.domain.search;

import app.groups.repository.impl.GroupsRepository;
import app.tracking.PostTracker;
import app.ui.fragment.BaseSearchFragment;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public abstract class SearchMembersFragment extends BaseSearchFragment {
    public GroupsRepository groupsRepository;
    public HashtagsRepository hashtagsRepository;
    public ArchiveRepository archiveRepository;
    public ConversationsRepository conversationRepository;
    public PostTracker postTracker;
    public BillingService billingService;
}
