/*
 * Identifiable with a fixed default id, for placeholder views.
 */
package app.ui.placeholder

import app.viewmodel.Identifiable

class EmptyVm(
        override val id: String = "EMPTY_VM"
): Identifiable
