/*
 * Marker interface for menu builders that declares no methods.
 */
package app.dotmenu

interface DotMenuFactory
