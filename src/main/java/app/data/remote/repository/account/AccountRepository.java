/*
 * Builds the signed-in Account from the id, username and artist flag in the login_data preferences
 * and attaches that account's groups, which load in the background. getAccount is the single entry
 * point, and currentAccount delegates to it. Each call first checks the credentials through
 * LoginDataVault, then asks for a group load that starts only when the account id has changed.
 */
package app.data.remote.repository.account;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.core.account.Account;
import app.core.account.AccountGroup;
import app.data.remote.service.statistics.AnalyticsApi;
import app.groups.repository.impl.GroupsRepository;
import uk.co.valroro.disciple.core.kernel.model.entity.Group;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.account.AccountService;

/**
 * The signed-in user's account, as the sign-in stored it beside the credentials, with the groups the
 * backend gives for it (loaded once per account); none while signed out.
 */
public class AccountRepository implements app.core.account.AccountRepository {
    private final AccountService accountService;
    private final AnalyticsApi analyticsApi;
    private final GroupsRepository groupsRepository;
    private final LoginDataVault loginDataVault;
    private final SharedPreferences preferences;
    /**
     * Account id whose groups were last requested; loadGroups compares against it, so repeated
     * getAccount calls for the same id start no new request.
     */
    private String groupsOf;
    /**
     * Volatile because the load's callback writes it while getAccount reads it. It stays null
     * until the load delivers, so a returned Account may carry null groups.
     */
    private volatile List<AccountGroup> groups;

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
        loadGroups(id);
        return new Account(id, preferences.getString("account_username", null),
                preferences.getBoolean("account_artist", false), groups);
    }

    /**
     * Synchronized so that concurrent calls for a new id start only one request. An error leaves
     * groups null, and because groupsOf already holds the id, later calls for that id do not
     * request again.
     */
    private synchronized void loadGroups(String accountId) {
        if (accountId.equals(groupsOf)) {
            return;
        }
        groupsOf = accountId;
        groups = null;
        groupsRepository.loadAccountGroups().subscribe(loaded -> {
            List<AccountGroup> accountGroups = new ArrayList<>();
            for (Group group : loaded) {
                accountGroups.add(new AccountGroup(group.getKey(), group.getName()));
            }
            groups = accountGroups;
        }, error -> { });
    }

    @Override
    public Account currentAccount() {
        return getAccount();
    }
}
