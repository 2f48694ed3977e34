/*
 * Implements the tree as a node holding an optional header and a list of child nodes, where flat
 * positions count the header first and then each child's subtree in order. get walks the children,
 * subtracting each one's nestedItemCount until the index falls inside one. toFlatList produces the
 * same order but leaves out the children of a collapsed node. insert wraps each item as a new leaf
 * node, and removeComment follows a path of header ids before removing a child by id.
 */
package app.comments.list

import app.viewmodel.Identifiable

open class CompositeImpl<T : Identifiable>(parent: Composite<T>? = null, header: T? = null) : Composite<T> {

    private val composites: ArrayList<Composite<T>> = ArrayList()
    var collapsed = false

    private var header = header

    override fun getHeader(): T? = header

    override fun find(id: String): Int? {
        composites.forEachIndexed { i, c ->
            if (c.getHeader()?.id == id) return i
        }
        return null
    }

    override fun findDeep(id: String): Composite<T>? {
        composites.forEach {
            if (it.getHeader()?.id == id) return it
            // Each direct child is checked before its subtree is searched, so the first match in
            // depth-first order wins.
            it.findDeep(id)?.let { return it }
        }
        return null
    }

    private fun findComposite(id: String): CompositeImpl<T>? {
        composites.forEach {
            if (getHeaderId(it) == id) return it as CompositeImpl<T>
        }
        return null
    }

    override fun clear() {
        composites.clear()
    }

    fun childAt(index: Int) = composites[index]
    override fun childrenCount() = composites.size

    override fun nestedItemCount(): Int {
        var count = if (header != null) 1 else 0
        composites.forEach { count += it.nestedItemCount() }
        return count
    }

    override fun get(index: Int): T? {
        if (index == 0 && header != null) return header
        var consumed = if (header != null) 1 else 0
        composites.forEach {
            // Example: the header is present and the children hold 2 and 3 items; for index 3,
            // consumed starts at 1, and 3 >= 1+2 moves consumed to 3; then 3 < 3+3, so the call
            // returns child two's get(0).
            if (index >= consumed + it.nestedItemCount()) {
                consumed += it.nestedItemCount()
            } else {
                return it.get(index - consumed)
            }
        }
        return null
    }

    override fun remove(index: Int) {
        composites.removeAt(index)
    }

    open fun removeComment(parentPath: List<String>?, id: String) {
        var composite: CompositeImpl<T>? = this
        // An id missing at any step leaves composite null, so nothing is removed.
        parentPath?.forEach { composite = composite?.findComposite(it) }
        composite?.find(id)?.let {
            composite?.remove(it)
        }
    }

    override fun removeIds(toRemove: List<String>) {
        composites.removeAll { toRemove.contains(getHeaderId(it)) }
    }

    override fun update(data: T) {
        header = data
    }

    override fun children(): List<Composite<T>> {
        return composites
    }

    override fun toFlatList(): List<T> {
        val l = ArrayList<T>()
        header?.let { l.add(it) }
        if (!collapsed) composites.forEach { l += it.toFlatList() }
        return l
    }

    override fun insert(position: Int, element: List<T>) {
        composites.addAll(position, element.map { CompositeImpl<T>(this, it) })
    }

    private fun getHeaderId(composite: Composite<T>) = composite.getHeader()?.id
}
