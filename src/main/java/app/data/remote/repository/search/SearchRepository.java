/*
 * Holds the SearchService it is constructed with and declares nothing else.
 */
package app.data.remote.repository.search;

import app.data.remote.service.search.SearchService;

public class SearchRepository {
    private final SearchService searchService;

    public SearchRepository(SearchService searchService) {
        this.searchService = searchService;
    }
}
