/*
 * Builds a MembersInjector for AccountFragment that checks the instance for null and runs the
 * supertype injector so inherited members are set first. It then fills the posts repository,
 * upload repository and application fields.
 */
package app.ui.account;

import app.media.core.data.core.repository.posts.PostsRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.domain.account.AccountFragment;

public final class AccountFragment_MembersInjector {
    public static MembersInjector<AccountFragment> create(MembersInjector<? super AccountFragment> supertypeInjector, Provider<PostsRepository> postRepository, Provider<PostUploadedRepository> postUploadRepository, Provider<DiscipleApplication> discipleApplication) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // The three providers are asked in this order, one value each per injected fragment.
            instance.postRepository = postRepository.get();
            instance.postUploadRepository = postUploadRepository.get();
            instance.discipleApplication = discipleApplication.get();
        };
    }
}
