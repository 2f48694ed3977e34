/*
 * Exposes the Identifiable view model whose id BasicEndlessVMWrapList matches and binds.
 */
package app.recycler

import app.viewmodel.Identifiable

interface ViewModelWrap {
    val viewModel: Identifiable
}
