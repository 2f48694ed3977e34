package app.data.remote.service.article;

/** The backend API behind ArticleService; Retrofit builds it (ApiModule). */
public interface ArticleService {
}
