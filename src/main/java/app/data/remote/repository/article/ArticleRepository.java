/*
 * Holds the ArticleService it is constructed with and declares no other members.
 */
package app.data.remote.repository.article;

import app.data.remote.service.article.ArticleService;

public class ArticleRepository {
    private final ArticleService articleService;

    public ArticleRepository(ArticleService articleService) {
        this.articleService = articleService;
    }
}
