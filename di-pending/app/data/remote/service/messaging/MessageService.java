package app.data.remote.service.messaging;

import android.content.Context;
import app.data.local.config.channel.ChannelSettings;
import com.google.gson.Gson;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public class MessageService implements MessagingService2 {
    private final Context context;
    private final ChannelSettings channelSettings;
    private final Gson gson;

    public MessageService(Context context, ChannelSettings channelSettings, Gson gson) {
        this.context = context;
        this.channelSettings = channelSettings;
        this.gson = gson;
    }
}
