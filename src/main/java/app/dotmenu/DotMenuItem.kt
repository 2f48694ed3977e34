/*
 * One popup entry; PostMenuFactoryImpl uses id as a menu position.
 */
package app.dotmenu

data class DotMenuItem(
    val id: Int,
    val visible: Boolean,
    val enabled: Boolean = true,
    val message: String? = null
)
