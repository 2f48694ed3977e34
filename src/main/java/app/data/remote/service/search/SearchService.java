package app.data.remote.service.search;

/** The backend's search API; Retrofit builds it (ApiModule). */
public interface SearchService {
}
