package app.data.remote.service.feed;

/** The backend API behind FeedService; Retrofit builds it (ApiModule). */
public interface FeedService {
}
