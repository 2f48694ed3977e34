package uk.co.valroro.domain.livechat;

import app.groups.repository.impl.GroupsRepository;
import app.inject.tracking.ScreenTracker;
import app.logging.PaperTrailApi;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.fragment.BaseFragment2;

public class ViewLiveStreamFragment2 extends BaseFragment2 {
    public PaperTrailApi paperTrailApi;
    public LiveStreamRepository2 liveStreamRepository;
    public GroupsRepository groupsRepository;
    public ScreenTracker screenTracker;
}
