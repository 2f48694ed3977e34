/*
 * Receives taps on a feed card's button, with the button's view model.
 */
package app.feed.button

import uk.co.valroro.domain.v2.components.button.ButtonWidgetVM

interface ButtonListener {
    fun onButtonClicked(buttonWidgetVM: ButtonWidgetVM)
}
