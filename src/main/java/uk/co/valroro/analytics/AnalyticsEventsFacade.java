package uk.co.valroro.analytics;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public class AnalyticsEventsFacade {
    public AppRepository appRepository;
    public ConfigurationService configurationService;
}
