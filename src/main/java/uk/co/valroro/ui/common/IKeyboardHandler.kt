package uk.co.valroro.ui.common

/** A screen that takes keyboard input (marker). */
interface IKeyboardHandler
