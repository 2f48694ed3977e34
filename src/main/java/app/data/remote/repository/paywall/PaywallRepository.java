/*
 * Holds the ConfigurationService it is constructed with and declares no other members.
 */
package app.data.remote.repository.paywall;

import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public class PaywallRepository {
    private final ConfigurationService configurationService;

    public PaywallRepository(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }
}
