/*
 * Callback that receives the item view model whose view was tapped.
 */
package app.group.widget

interface ClickListener {
  
  fun onClick(viewModel: GroupItemViewModel)
}
