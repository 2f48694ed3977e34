package app.event

/** Asks the screens that listen for it to reload their content. */
class RefreshEvent
