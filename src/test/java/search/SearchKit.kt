package search

import app.data.remote.repository.user.UserRepository
import app.TestApp
import app.groups.repository.impl.GroupsRepositoryImpl
import app.core.account.Account
import app.core.account.AccountRepository
import app.inject.component.AppComponent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.tracking.PostTracker
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import stubs.billing.StoreBillingService
import stubs.billing.StoreSubscriptionRepository
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceImpl
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceRetrofit
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepositoryImpl
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepositoryImpl
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepositoryImpl
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit
import uk.co.valroro.domain.friend.FriendAccountFragment
import uk.co.valroro.domain.messages.ChatFragment2
import uk.co.valroro.domain.search.SearchArticlesFragment
import uk.co.valroro.domain.search.SearchFragment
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

    /** The tracker's calls, one a line: "name arg1 arg2 ...". */
    val tracked = mutableListOf<String>()

    private val tracker = Proxy.newProxyInstance(PostTracker::class.java.classLoader, arrayOf(PostTracker::class.java)) { _, method, args ->
        tracked += (listOf(method.name) + (args ?: emptyArray()).map { it.toString() }).joinToString(" ")
        null
    } as PostTracker

    /**
     * Until the object graph is in the build: an AppComponent whose inject fills what the graph would,
     * with the app's own classes over the stand-ins (backend, store billing, music player).
     */
    fun installGraph(retrofit: Retrofit = retrofit()) {
        tracked.clear()
        val hashtags = HashtagsRepositoryImpl(HashtagsServiceRetrofit.create(retrofit))
        val groups = groups(retrofit)
        val members = ConversationsRepositoryImpl(SearchServiceRetrofit.create(retrofit))
        val archive = ArchiveRepositoryImpl(SearchServiceRetrofit.create(retrofit))
        val users = UsersServiceRetrofit.create(retrofit)
        DiscipleApplication.appComponent = Proxy.newProxyInstance(AppComponent::class.java.classLoader,
            arrayOf(AppComponent::class.java)) { _, method, args ->
            val target = args?.firstOrNull()
            when (target) {
                is SearchFragment -> target.apply {
                    billingService = StoreBillingService(); postTracker = tracker; groupsRepository = groups
                    hashtagsRepository = hashtags; archiveRepository = archive; conversationRepository = members
                }
                is SearchArticlesFragment -> target.apply {
                    billingService = StoreBillingService(); postTracker = tracker; groupsRepository = groups
                    hashtagsRepository = hashtags; archiveRepository = archive; conversationRepository = members
                }
                is FriendAccountFragment -> target.userRepository = UserRepository(users)
                is ChatFragment2 -> target.userRepository = UserRepository(users)
            }
            if (method.name == "hashCode") 0 else null
        } as AppComponent
    }

    /** amelia (101) of the backend stand-in's seed data, signed in. */
    val amelia = object : AccountRepository {
        override val account = Account("101", "amelia")
    }

    /** The main activity as the app starts it, signed in as amelia, unpaid, with the graph above. */
    fun startMain(): MainActivity {
        installGraph()
        return TestApp.start(MainActivity::class.java).apply {
            subscriptionRepository = StoreSubscriptionRepository()
            accountRepository = amelia
            imageLoader = ImageLoader
        }
    }

    /** Screens of other areas that are not in the build yet open as empty screens. */
    fun emptyScreen(main: MainActivity, vararg destinations: Int) {
        val graph = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.graph
        destinations.forEach { (graph.findNode(it) as FragmentNavigator.Destination).className = Fragment::class.java.name }
    }

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { TestApp.screen(it).startsWith(text) }

    fun groups(retrofit: Retrofit) = GroupsRepositoryImpl(GroupsServiceImpl(GroupsServiceRetrofit.create(retrofit)))

    /** The search view model as the screens build it, over the backend stand-in and the store billing stand-in. */
    fun viewModel(retrofit: Retrofit = retrofit()) = SearchFragmentVM(
        HashtagsRepositoryImpl(HashtagsServiceRetrofit.create(retrofit)), groups(retrofit),
        ConversationsRepositoryImpl(SearchServiceRetrofit.create(retrofit)),
        ArchiveRepositoryImpl(SearchServiceRetrofit.create(retrofit)), StoreBillingService(),
        RuntimeEnvironment.getApplication().resources)
}
