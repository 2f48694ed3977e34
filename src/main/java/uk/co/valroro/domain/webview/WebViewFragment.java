package uk.co.valroro.domain.webview;

import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.fragment.BaseFragment2;

public class WebViewFragment extends BaseFragment2 {
    public LoginDataVault loginDataVault;
}
