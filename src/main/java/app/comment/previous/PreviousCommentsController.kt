/*
 * Receives each load request that PreviousCommentsVM.loadMore lets through.
 */
package app.comment.previous

interface PreviousCommentsController {
    fun onLoadMore(vm: PreviousCommentsVM)
}
