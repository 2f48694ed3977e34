/*
 * Builds MessagingService2 from a Context, ChannelSettings and Gson through provideMessageService;
 * the live chat, post attachment, post upload and preview card factories all take that service
 * type as input.
 */
package app.inject;

import android.content.Context;
import app.data.local.config.channel.ChannelSettings;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvideMessageServiceFactory {
    public static Factory<MessagingService2> create(ApiModule module, Provider<Context> context, Provider<ChannelSettings> channelSettings, Provider<Gson> gson) {
        // The providers are read in parameter order, Context first, and a null service throws
        // NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMessageService(context.get(), channelSettings.get(), gson.get()));
    }
}
