package uk.co.valroro.disciple.core.kernel.model.entity

/** A report the server accepted. */
data class Report(val id: String)
