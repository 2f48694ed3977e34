/*
 * Declares an Android View subclass built only from a Context.
 */
package app.ui.notificationcentre;

import android.content.Context;
import android.view.View;

public class NotificationItemView extends View {

    public NotificationItemView(Context context) {
        super(context);
    }
}
