/* Stand-in for the Bambuser broadcaster SDK's connection error (see Broadcaster.kt). */
package com.bambuser.broadcaster

enum class ConnectionError { UNKNOWN, CONNECTION_FAILED, CONNECTION_LOST }
