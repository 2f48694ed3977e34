/*
 * Builds the Dagger MembersInjector for SearchResultItem: each injection refuses a null item and
 * passes it on to the supertype injector.
 */
package app.ui.searchitem;

import app.data.remote.repository.search.SearchRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.search.SearchResultItem;

public final class SearchResultItem_MembersInjector {
    public static MembersInjector<SearchResultItem> create(MembersInjector<? super SearchResultItem> supertypeInjector, Provider<SearchRepository> searchRepository) {
        return instance -> {
            // Throws a NullPointerException with this message before the supertype injector is
            // reached.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
