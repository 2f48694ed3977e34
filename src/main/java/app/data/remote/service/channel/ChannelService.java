package app.data.remote.service.channel;

/** The backend's channels API; Retrofit builds it (ApiModule). */
public interface ChannelService {
}
