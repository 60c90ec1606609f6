package app.compose

/** A click handler with no arguments. */
typealias ActionCallback = () -> Unit
