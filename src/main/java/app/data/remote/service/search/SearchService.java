package app.data.remote.service.search;

/** The backend API behind SearchService; Retrofit builds it (ApiModule). */
public interface SearchService {
}
