/*
 * A holder of two public fields that TrackingReceiver_MembersInjector sets from outside.
 */
package app.inject.tracking;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public class TrackingReceiver {
    public AppRepository appRepository;
    public ConfigurationService configurationService;
}
