package uk.co.valroro.domain.search

import uk.co.valroro.activity.BaseActionBarActivity

/** The activity hosts the found items: it opens what a tap on one asks for. */
fun BaseActionBarActivity.itemsAdapterHost(): BaseActionBarActivity = this
