package app.logging.papertrail

import android.util.Log
import uk.co.valroro.disciple.core.kernel.Either
import app.resources.ids.core.kernel.logger.PaperTrailLogger
import app.core.account.AccountRepository
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class PapertrailLoggerImpl(val accountRepository: AccountRepository) : PaperTrailLogger {

    private val PAPERTRAIL_HOST = "logs6.papertrailapp.com"

    private val PAPERTRAIL_LIVESTREAM_PORT = 44912

    private val PAPERTRAIL_MESSAGE_PORT = 23574

    private val livestreamLogQueue: Subject<String, String> = PublishSubject.create<String>()

    private val messageLogQueue: Subject<String, String> = PublishSubject.create<String>()

    init {
        DiscipleApplication.appComponent.inject(this)

        livestreamLogQueue.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map<Either<BasicError, String>> { Either.Right(it) }
            .onErrorReturn { Either.Left(BasicError()) }
            .subscribe {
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

    override fun logLiveStream(streamId: String?, message: String, isArtist: Boolean) {
        val userId = accountRepository.currentAccount()?.id?.toString()
        val username = accountRepository.currentAccount()?.username
        val artistStatus = isArtist || (accountRepository.currentAccount()?.isArtist() == true)

        val msg = LiveStreamLog(userId, username, streamId, message, artistStatus)

        log(msg)
    }

    fun log(logMessage: LiveStreamLog) {
        Log.d("PaperTrailLogger", logMessage.toString())

        livestreamLogQueue.onNext(logMessage.toString())
    }

    private fun doLog(str: String, port: Int) {
        val ip = InetAddress.getByName(PAPERTRAIL_HOST)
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
