/*
 * A plain View whose public subscriptionRepository field is left null until
 * PaywallView_MembersInjector sets it.
 */
package app.ui.v2.paywall;

import android.content.Context;
import android.view.View;
import app.core.subscription.SubscriptionRepository;

public class PaywallView extends View {
    public SubscriptionRepository subscriptionRepository;

    public PaywallView(Context context) {
        super(context);
    }
}
