/*
 * Stand-in for Papertrail's syslog receiver (a remote log service reached over UDP), which can't be had
 * here: listens for UDP datagrams on 127.0.0.1 at the ports the app's settings name (papertrail_host,
 * papertrail_*_port) and records each line it receives with its port.
 */
package stubs.papertrail

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

object PapertrailReceiver {
    /** Every line received, as (port, line). */
    val lines = CopyOnWriteArrayList<Pair<Int, String>>()
    private val sockets = mutableMapOf<Int, DatagramSocket>()

    @Synchronized
    fun start(vararg ports: Int): PapertrailReceiver {
        ports.filter { it !in sockets }.forEach { port ->
            val socket = DatagramSocket(port, InetAddress.getByName("127.0.0.1"))
            sockets[port] = socket
            thread(isDaemon = true, name = "papertrail-$port") {
                val buffer = ByteArray(65507)
                while (true) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    lines.add(port to String(packet.data, 0, packet.length, Charsets.UTF_8))
                }
            }
        }
        return this
    }

    fun received(port: Int): List<String> = lines.filter { it.first == port }.map { it.second }
}
