/*
 * Stand-in for the Toro video list library (im.ene.toro), which is not served here: a container list, the
 * player a row is, its playback position, and a helper that holds the row's video and position (ExoPlayer,
 * which the real helper plays through, is not served either).
 */
package im.ene.toro

/** A list row that plays a video. */
interface ToroPlayer
