package app.data.remote.repository.account;

import android.app.Application;
import app.data.remote.service.statistics.AnalyticsApi;
import app.groups.repository.impl.GroupsRepository;
import app.resources.ids.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.account.AccountService;

public class AccountRepository implements app.core.account.AccountRepository {
    private final AccountService accountService;
    private final AnalyticsApi analyticsApi;
    private final GroupsRepository groupsRepository;
    private final Application application;
    private final LoginDataVault loginDataVault;

    public AccountRepository(AccountService accountService, AnalyticsApi analyticsApi, GroupsRepository groupsRepository, Application application, LoginDataVault loginDataVault) {
        this.accountService = accountService;
        this.analyticsApi = analyticsApi;
        this.groupsRepository = groupsRepository;
        this.application = application;
        this.loginDataVault = loginDataVault;
    }
}
