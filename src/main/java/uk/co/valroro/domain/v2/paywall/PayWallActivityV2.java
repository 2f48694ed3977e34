package uk.co.valroro.domain.v2.paywall;

import app.data.remote.repository.paywall.PaywallRepository;
import uk.co.valroro.activity.BaseActionBarActivity;

public class PayWallActivityV2 extends BaseActionBarActivity {
    public PaywallRepository paywallRepository;
}
