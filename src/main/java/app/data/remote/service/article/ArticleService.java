package app.data.remote.service.article;

/** The backend's articles API; Retrofit builds it (ApiModule). */
public interface ArticleService {
}
