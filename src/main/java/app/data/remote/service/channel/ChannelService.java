package app.data.remote.service.channel;

/** The backend API behind ChannelService; Retrofit builds it (ApiModule). */
public interface ChannelService {
}
