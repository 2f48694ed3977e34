package media

import app.TestApp

/** Idles the main thread until [done] holds (the stand-ins answer on other threads), for at most 5 s. */
fun waitFor(done: () -> Boolean) {
    repeat(25) { if (done()) return; TestApp.idle(200) }
}
