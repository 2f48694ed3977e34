/* Stand-in for the Bambuser broadcaster SDK's camera error (see Broadcaster.kt). */
package com.bambuser.broadcaster

enum class CameraError { UNKNOWN, NOT_AVAILABLE }
