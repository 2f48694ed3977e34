/* Stand-in for the Bambuser broadcaster SDK's broadcast status (see Broadcaster.kt). */
package com.bambuser.broadcaster

enum class BroadcastStatus { IDLE, PREPARING, CAPTURING, STARTING, RECONNECTING, FINISHING }
