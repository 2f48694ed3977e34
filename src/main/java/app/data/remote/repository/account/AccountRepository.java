package app.data.remote.repository.account;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.account.Account;
import app.data.remote.service.statistics.AnalyticsApi;
import app.groups.repository.impl.GroupsRepository;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.account.AccountService;

/**
 * The signed-in user's account, as the sign-in stored it beside the credentials; none while
 * signed out.
 */
public class AccountRepository implements app.core.account.AccountRepository {
    private final AccountService accountService;
    private final AnalyticsApi analyticsApi;
    private final GroupsRepository groupsRepository;
    private final LoginDataVault loginDataVault;
    private final SharedPreferences preferences;

    public AccountRepository(AccountService accountService, AnalyticsApi analyticsApi, GroupsRepository groupsRepository,
            Application application, LoginDataVault loginDataVault) {
        this.accountService = accountService;
        this.analyticsApi = analyticsApi;
        this.groupsRepository = groupsRepository;
        this.loginDataVault = loginDataVault;
        this.preferences = application.getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    @Override
    public Account getAccount() {
        String id = preferences.getString("account_id", null);
        if (id == null || loginDataVault.authenticationToken() == null) {
            return null;
        }
        return new Account(id, preferences.getString("account_username", null),
                preferences.getBoolean("account_artist", false), null);
    }

    @Override
    public Account currentAccount() {
        return getAccount();
    }
}
