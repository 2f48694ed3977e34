package search

import app.TestApp
import app.groups.repository.impl.GroupsRepositoryImpl
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import stubs.billing.StoreBillingService
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceImpl
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceRetrofit
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepositoryImpl
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepositoryImpl
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepositoryImpl
import uk.co.valroro.domain.search.SearchFragmentVM
import uk.co.valroro.ayearwithmycam.R

/** The app's Retrofit over the backend stand-in, as its settings name it. */
object SearchKit {
    fun retrofit(): Retrofit {
        BackendServer.start().reset()
        return Retrofit.Builder().baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> Observable<T>.first(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()

    /** Runs main-thread work until [done], waiting up to about five seconds. */
    fun idleUntil(done: () -> Boolean) {
        repeat(25) { if (done()) return; TestApp.idle(200) }
    }

    fun groups(retrofit: Retrofit) = GroupsRepositoryImpl(GroupsServiceImpl(GroupsServiceRetrofit.create(retrofit)))

    /** The search view model as the screens build it, over the backend stand-in and the store billing stand-in. */
    fun viewModel(retrofit: Retrofit = retrofit()) = SearchFragmentVM(
        HashtagsRepositoryImpl(HashtagsServiceRetrofit.create(retrofit)), groups(retrofit),
        ConversationsRepositoryImpl(SearchServiceRetrofit.create(retrofit)),
        ArchiveRepositoryImpl(SearchServiceRetrofit.create(retrofit)), StoreBillingService(),
        RuntimeEnvironment.getApplication().resources)
}
