package uk.co.valroro.domain.search

import app.viewmodel.Identifiable

/** An item of a search result list; its rows are the kinds of app.search.viewholder.SearchListItem. */
abstract class SearchResultItem(override val id: String) : Identifiable
