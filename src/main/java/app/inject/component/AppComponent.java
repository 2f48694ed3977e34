package app.inject.component;

import app.dialog.ConfirmationDialog;
import app.dialog.InfoDialog;
import app.subscription.SubscriptionEntryPoint;
import app.ui.groupselect.GroupSelectAdapter;
import app.ui.notificationcentre.NotificationItemView;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(SubscriptionEntryPoint target);
    void inject(InfoDialog target);
    void inject(NotificationItemView target);
    void inject(GroupSelectAdapter target);
    void inject(ConfirmationDialog target);
}
