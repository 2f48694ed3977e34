package uk.co.valroro.disciple.core.kernel.model.entity

/** A report the server accepted, by its id. */
class Report(val id: String)
