/*
 * Sends log lines to a remote host over UDP, one datagram per line. Live-stream events go through
 * logLiveStream or log(LiveStreamLog) into one subject, and message-log lines go through
 * log(appName, ...) into another. Each subject is subscribed in init, so emitting on it hands the
 * string to doLog on an IO thread, which sends it to that stream's port. The host and both ports
 * are read from app resources when the instance is built.
 */
package app.logging.papertrail

import android.util.Log
import uk.co.valroro.disciple.core.kernel.Either
import app.logging.PaperTrailApi
import app.core.account.AccountRepository
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class PapertrailLoggerImpl(val accountRepository: AccountRepository) : PaperTrailApi {

    // Settings (res/values/shell_config.xml)
    private val PAPERTRAIL_HOST = DiscipleApplication.getInstance().getString(R.string.papertrail_host)

    private val PAPERTRAIL_LIVESTREAM_PORT = DiscipleApplication.getInstance().resources.getInteger(R.integer.papertrail_livestream_port)

    private val PAPERTRAIL_MESSAGE_PORT = DiscipleApplication.getInstance().resources.getInteger(R.integer.papertrail_message_port)

    /**
     * A PublishSubject drops items that arrive while it has no subscriber, so the subscriptions
     * are made in init, before any line can be emitted.
     */
    private val livestreamLogQueue: Subject<String, String> = PublishSubject.create<String>()

    private val messageLogQueue: Subject<String, String> = PublishSubject.create<String>()

    init {
        DiscipleApplication.appComponent.inject(this)

        // observeOn moves delivery of each line to an IO scheduler thread, so the DNS lookup and
        // send in doLog run off the thread that called onNext.
        livestreamLogQueue.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map<Either<BasicError, String>> { Either.Right(it) }
            .onErrorReturn { Either.Left(BasicError()) }
            .subscribe {
                // The Left produced by onErrorReturn does nothing; only Right values are sent. The
                // host lookup in doLog sits outside its own try, and this catch keeps such
                // failures inside the subscriber.
                it.fold({}) {
                    try {
                        doLog(it, PAPERTRAIL_LIVESTREAM_PORT)
                    } catch(e: Throwable) {
                        // Ignore
                    }
                }
            }

        messageLogQueue.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map<Either<BasicError, String>> { Either.Right(it) }
            .onErrorReturn { Either.Left(BasicError()) }
            .subscribe {
                it.fold({}) {
                    try {
                        doLog(it, PAPERTRAIL_MESSAGE_PORT)
                    } catch(e: Throwable) {
                        // Ignore
                    }
                }
            }
    }

    /**
     * A null account leaves id and name null, which the string templates print as "null". The
     * artist flag is true if the caller passes true or the current account is an artist.
     */
    override fun logLiveStream(streamId: String?, message: String, isArtist: Boolean) {
        val userId = accountRepository.currentAccount()?.id
        val username = accountRepository.currentAccount()?.username
        val artistStatus = isArtist || (accountRepository.currentAccount()?.isArtist() == true)

        val msg = LiveStreamLog(userId, username, streamId, message, artistStatus)

        log(msg)
    }

    /** A line of the message log, under [appName] where the live-stream log has the stream id. */
    override fun log(appName: String?, message: String, secure: Boolean) {
        // The account is read once, so id, name and artist flag come from the same account; here
        // the artist flag comes only from the account.
        val account = accountRepository.currentAccount()
        messageLogQueue.onNext(LiveStreamLog(account?.id, account?.username, appName, message, account?.isArtist() == true).toString())
    }

    /**
     * Mirrors the line to logcat, then queues it for the live-stream port.
     */
    fun log(logMessage: LiveStreamLog) {
        Log.d("PaperTrailLogger", logMessage.toString())

        livestreamLogQueue.onNext(logMessage.toString())
    }

    /**
     * Resolves the host and opens a new socket for each line, and closes the socket in finally
     * whether or not the send succeeds.
     */
    private fun doLog(str: String, port: Int) {
        val ip = InetAddress.getByName(PAPERTRAIL_HOST)
        // toByteArray encodes as UTF-8 and the length is the byte count, not the character count;
        // "é" counts as 2.
        val datagram = DatagramPacket(str.toByteArray(), str.toByteArray().size, ip, port)
        val socket = DatagramSocket()

        try {
            socket.send(datagram)
        } catch (ex: IOException) {
            Log.d("PaperTrailLogger", "Error trying to notify papertrail")
        } finally {
            socket.close()
        }
    }
}
