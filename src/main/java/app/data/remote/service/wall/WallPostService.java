package app.data.remote.service.wall;

/** The backend API behind WallPostService; Retrofit builds it (ApiModule). */
public interface WallPostService {
}
