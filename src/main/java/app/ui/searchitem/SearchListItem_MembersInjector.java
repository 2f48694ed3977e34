/*
 * Builds the Dagger MembersInjector for SearchListItem; injecting an item checks it is non-null
 * and then hands it to the supertype injector.
 */
package app.ui.searchitem;

import app.data.remote.repository.search.SearchRepository;
import app.search.viewholder.SearchListItem;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchListItem_MembersInjector {
    public static MembersInjector<SearchListItem> create(MembersInjector<? super SearchListItem> supertypeInjector, Provider<SearchRepository> searchRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields are filled here; injection ends when this returns.
            supertypeInjector.injectMembers(instance);
        };
    }
}
