package uk.co.valroro.disciple.core.repository.analytics;

import app.core.account.AccountRepository;
import app.data.remote.service.analytics.AnalyticsEventService;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class AnalyticsRepository {
    private final AnalyticsEventService analyticsEventService;
    private final AppRepository appRepository;
    private final AccountRepository accountRepository;

    public AnalyticsRepository(AnalyticsEventService analyticsEventService, AppRepository appRepository, AccountRepository accountRepository) {
        this.analyticsEventService = analyticsEventService;
        this.appRepository = appRepository;
        this.accountRepository = accountRepository;
    }
}
