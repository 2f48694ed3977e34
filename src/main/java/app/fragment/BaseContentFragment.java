/*
 * A fragment base whose five public fields (subscription, app, account, link-preview loader and
 * billing service) stay null until its members injector assigns them.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.preview.LinkPreviewLoader;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public class BaseContentFragment extends Fragment {
    public SubscriptionRepository subscriptionRepository;
    public AppRepository appRepository;
    public AccountRepository accountRepository;
    public LinkPreviewLoader linkPreviewLoader;
    public BillingService mediaService;
}
