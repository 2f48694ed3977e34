package app.comments.list

import app.viewmodel.Identifiable

/**
 * Tree structure for storing and retrieving composite comments
 */
internal class CommentTree<T : Identifiable> {

  private val root: CompositeImpl<T> = CompositeImpl(null, null)

  /**
   * Size of the entire tree including all children
   */
  fun size(): Int {
    return root.nestedItemCount()
  }

  /**
   * Get an item with a specific path of ids from the nested root
   */
  fun getItemByPath(path: List<String>): T? {
    return findNodeByPath(path)?.getHeader()
  }

  /**
   * Find the id of the top-level item that has a child with the given
   * commentId; empty if there is none
   */
  fun findPathById(commentId: String): List<String> {
    // Only top-level children are searched; a match gives a one-element path, and a match whose
    // header has no id is passed over.
    for (child in root.children()) {
      if (child.find(commentId) != null) {
        val id = child.getHeader()?.id
        if (id != null) {
          return listOf(id)
        }
      }
    }

    return emptyList()
  }

  fun getItemAt(i: Int): T? {
    return root.get(i)
  }

  /**
   * A new list each call, so callers can add or remove items without changing the tree.
   */
  fun getAllItems(): MutableList<T> {
    return mutableListOf<T>().also {
      it.addAll(root.toFlatList())
    }
  }

  /**
   * Each id in path selects a child of the node before it; an empty path returns the root, and any
   * id not found returns null.
   */
  fun findNodeByPath(path: List<String>): Composite<T>? {
    var node: Composite<T> = root

    val i = path.iterator()

    while (i.hasNext()) {
      val element = i.next()

      val idx = node.find(element)
      if (idx != null) {
        node = node.children()[idx]
      } else {
        return null
      }
    }

    return node
  }

  fun removeAt(i: Int) {
    root.remove(i)
  }

  fun findNodeById(commentId: String): Composite<T>? {
    return root.findDeep(commentId)
  }

  fun insertChildren(i: Int, element: List<T>) {
    root.insert(i, element)
  }

  /**
   * Walks path as findNodeByPath does; if a segment is missing the insert is dropped silently, and
   * an empty path inserts at top level.
   */
  fun insertChildrenAt(
    path: List<String>,
    i: Int,
    element: List<T>
  ) {
    var node: Composite<T> = root

    val iterator = path.iterator()

    while (iterator.hasNext()) {
      val segment = iterator.next()

      val idx = node.find(segment)
      if (idx != null) {
        node = node.children()[idx]
      } else {
        return
      }
    }

    node.insert(i, element)
  }

  /**
   * Looks among top-level items only, not deeper.
   */
  fun findParentNode(parentCommentId: String): Composite<T>? {
    val idx = root.find(parentCommentId)
    if (idx != null) {
      return root.childAt(idx)
    }

    return null
  }

  fun removeComment(
    path: List<String>?,
    id: String
  ) {
    root.removeComment(path, id)
  }

}
