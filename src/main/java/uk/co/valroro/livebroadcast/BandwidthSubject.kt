package uk.co.valroro.livebroadcast

import rx.Observable
import rx.subjects.BehaviorSubject

/** The measured uplink bandwidth, in kbps, as the bandwidth test reports it. */
class BandwidthSubject {
    private val subject = BehaviorSubject.create<Long>()

    fun report(kbps: Long) = subject.onNext(kbps)

    fun observe(): Observable<Long> = subject
}
