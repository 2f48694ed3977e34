package shell

import app.core.account.Account
import app.core.account.AccountRepository
import app.TestApp
import app.inject.component.AppComponent
import uk.co.valroro.application.DiscipleApplication
import java.lang.reflect.Proxy

/** What the shell's tests share until the object graph is in the build. */
object Shell {
    /** An object graph whose inject calls fill nothing: the tests set the fields the graph would. */
    fun graphThatInjectsNothing() {
        DiscipleApplication.appComponent = Proxy.newProxyInstance(AppComponent::class.java.classLoader,
            arrayOf(AppComponent::class.java)) { _, _, _ -> null } as AppComponent
    }

    /** Runs the main thread's posted work until [done] holds, for up to 10 s. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; TestApp.idle(100) }
        throw AssertionError("not done after 10 s")
    }

    /** amelia (101) of the backend stand-in's seed data, signed in. */
    val amelia = object : AccountRepository {
        override val account = Account("101", "amelia")
    }
}
