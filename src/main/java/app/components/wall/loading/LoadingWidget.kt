package app.components.wall.loading

import app.viewmodel.Identifiable

/** The feed's "loading more" row. */
class LoadingWidget(override val id: String = "LOADING_WIDGET") : Identifiable
