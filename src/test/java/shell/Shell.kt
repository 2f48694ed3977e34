package shell

import app.core.account.Account
import app.core.account.AccountRepository
import app.TestApp
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.ayearwithmycam.R

/** What the shell's tests share. */
object Shell {
    /** Runs the main thread's posted work until [done] holds, for up to 10 s. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; TestApp.idle(100) }
        throw AssertionError("not done after 10 s")
    }

    /** The backend stand-in through Retrofit, as the object graph builds it. */
    fun retrofit(): Retrofit = Retrofit.Builder().baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    /** amelia (101) of the backend stand-in's seed data, signed in. */
    val amelia = object : AccountRepository {
        override val account = Account("101", "amelia")
    }
}
