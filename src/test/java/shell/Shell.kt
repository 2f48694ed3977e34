package shell

import app.TestApp

/** What the shell's tests share. */
object Shell {
    /** Runs the main thread's posted work until [done] holds, for up to 10 s. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; TestApp.idle(100) }
        throw AssertionError("not done after 10 s")
    }
}
