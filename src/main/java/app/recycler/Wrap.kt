/*
 * Pairs a holder's root view with the subscription that observes view models.
 */
package app.recycler

import android.view.View
import app.solvimex.ViewModelSubscription
import app.viewmodel.Identifiable

interface Wrap {
    val view: View
    val wrappedView: ViewModelSubscription<Identifiable>
}
