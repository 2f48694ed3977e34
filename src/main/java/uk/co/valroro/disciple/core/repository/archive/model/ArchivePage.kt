package uk.co.valroro.disciple.core.repository.archive.model

/** One page of found articles; [next] names the following page, null at the end. */
class ArchivePage(val items: List<ArchiveItem>, val next: String?)
