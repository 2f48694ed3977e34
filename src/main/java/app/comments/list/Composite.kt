/*
 * Declares a tree of Identifiable items in which each node has an optional header and ordered
 * children, addressed by child index, header id or flattened position.
 */
package app.comments.list

import app.viewmodel.Identifiable

interface Composite<T : Identifiable> {

    fun get(index: Int): T?
    fun getHeader(): T?
    fun find(id: String): Int?
    fun findDeep(id: String): Composite<T>?

    fun remove(index: Int)
    fun clear()
    fun children(): List<Composite<T>>

    fun childrenCount(): Int
    fun nestedItemCount(): Int
    fun insert(position: Int, element: List<T>)
    fun removeIds(toRemove: List<String>)
    fun update(data: T)
    fun toFlatList(): List<T>
}
