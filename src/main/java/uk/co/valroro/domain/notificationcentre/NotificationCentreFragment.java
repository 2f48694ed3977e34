/*
 * An abstract recycler fragment holding, in public fields, a notification repository, a deep link
 * executor and a post tracker named eventTracker, all null until assigned.
 */
package uk.co.valroro.domain.notificationcentre;

import app.data.remote.repository.notification.NotificationRepository;
import app.tracking.PostTracker;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public abstract class NotificationCentreFragment extends BaseRecyclerFragment2 {
    public NotificationRepository notificationRepository;
    public DeepLinkExecutor deepLinkExecutor;
    public PostTracker eventTracker;
}
