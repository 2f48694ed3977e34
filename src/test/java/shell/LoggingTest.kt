/*
 * Lines sent through LogManager, and through the logger the application built, are read back from
 * a receiver stub. The stub listens on two ports taken from the app's integer resources: one for
 * livestream lines and one for messages. `setUp` clears old lines and signs in, so messages carry
 * the signed-in user. `received` polls one port until a line with the given text arrives. The
 * debug test replaces LogManager's loggers itself.
 */
package shell

import app.logging.ConsoleLogger
import app.logging.LogManager
import app.logging.NoOpLogger
import app.logging.PaperTrailLogger
import app.logging.papertrail.PapertrailLoggerImpl
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.papertrail.PapertrailReceiver
import stubs.signin.SignIn
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R

/** LogManager's lines (as the application sets its loggers) reach Papertrail (the UDP receiver stand-in) through PaperTrailLogger. */
@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    private val resources = RuntimeEnvironment.getApplication().resources
    /**
     * The ports come from the same resources the app reads, so the receiver listens where the app
     * sends.
     */
    private val livePort = resources.getInteger(R.integer.papertrail_livestream_port)
    private val messagePort = resources.getInteger(R.integer.papertrail_message_port)
    private lateinit var papertrail: PapertrailLoggerImpl

    @Before
    fun setUp() {
        // Clears lines left over from earlier tests, since the receiver is shared.
        PapertrailReceiver.start(livePort, messagePort).lines.clear()
        SignIn.signIn(RuntimeEnvironment.getApplication())
        // The application built it and handed it to LogManager; its queues subscribe on an io thread.
        papertrail = DiscipleApplication.getInstance().paperTrailApi as PapertrailLoggerImpl
        // A fixed wait that gives the io-thread subscription time to run before any test logs.
        Thread.sleep(300)
    }

    private fun received(port: Int, text: String): String {
        // Tries 50 times, 100 ms apart (about 5 s), and returns the first line on that port that
        // contains the text.
        repeat(50) { PapertrailReceiver.received(port).firstOrNull { text in it }?.let { return it }; Thread.sleep(100) }
        throw AssertionError("no line with \"$text\" on port $port: ${PapertrailReceiver.lines}")
    }

    @Test
    fun logLinesReachPapertrailWithTheSignedInUser() {
        LogManager.logLivestream("stream-7")
        LogManager.logMessage("Bambuser", "Received broadcast id: 42")
        // A message line joins the tag and the text with a single space.
        val line = received(messagePort, "Bambuser Received broadcast id: 42")
        // The message line also carries the livestream id logged just before it, so that id
        // persists into later lines.
        assertTrue(line, line.startsWith("<22>1 ") && "user_id:101 username:amelia" in line && "livestream_id:stream-7" in line)

        // The objects are joined with spaces, so "timeout" and 3 give "RedirectHeadRequest timeout
        // 3".
        LogManager.logObjects("RedirectHeadRequest", "timeout", 3)
        received(messagePort, "RedirectHeadRequest timeout 3")

        // The throwable's string form follows the message after " | ".
        LogManager.logError("Broadcast", "camera failed", IllegalStateException("no camera"))
        received(messagePort, "camera failed | java.lang.IllegalStateException: no camera")
    }

    @Test
    fun liveStreamLinesGoToTheLiveStreamLog() {
        papertrail.logLiveStream("stream-9", "went live", true)
        // This line goes to the livestream port, not the message port.
        val line = received(livePort, "livestream_id:stream-9 message:went live")
        assertTrue(line, "(artist)" in line)
    }

    @Test
    fun debugLinesReachTheRemoteDebugLoggerOnlyInDebugMode() {
        // The test's own logger set replaces the application's, so LogManager is shared state that
        // later tests inherit.
        LogManager.setLoggers(ConsoleLogger(), PaperTrailLogger(papertrail, false), NoOpLogger())
        LogManager.debug("Tag", "hidden")
        LogManager.setDebugEnabled(true)
        LogManager.debug("Tag", "shown")
        // Waiting for the later line first gives the earlier "hidden" line time to arrive before
        // the negative check below.
        received(messagePort, "Tag shown")
        LogManager.setDebugEnabled(false)
        assertTrue(PapertrailReceiver.lines.none { "hidden" in it.second })
    }
}
