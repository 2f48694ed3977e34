/*
 * Gives EndlessListManager its paging state: a nullable next-page string, a subject for publishing
 * lists, and a current list that starts as NotReady with no items.
 */
package app.comments.list

import app.comments.list.EndlessList.NotReady
import app.viewmodel.Identifiable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * New subscribers to list get the latest value at once, while publishList replays nothing.
 */
internal class ListStore<T : Identifiable>(
  override var nextPage: String? = null,
  override val publishList: PublishSubject<EndlessList<T>> = PublishSubject.create<EndlessList<T>>(),
  override val list: BehaviorSubject<EndlessList<T>> = BehaviorSubject.createDefault<EndlessList<T>>(
      NotReady(emptyList())
  )
) : EndlessListManager<T> {
}
