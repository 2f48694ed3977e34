package uk.co.valroro.disciple.core.repository.music

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import uk.co.valroro.disciple.core.service.music.dto.MusicTrackDto

interface MusicRepository {
    /** Whether music is playing now, and each change of it. */
    fun playingState(): PlayingState

    /** The tracks of the album playing now; none while nothing plays. */
    fun playingTracks(): Observable<List<MusicTrackDto>>
}

/** A value that changes: subscribers get the current value, then each new one. */
class PlayingState(initial: Boolean) : Observable<Boolean>() {
    private val subject = BehaviorSubject.createDefault(initial)

    fun currentValue(): Boolean? = subject.value

    fun set(playing: Boolean) = subject.onNext(playing)

    override fun subscribeActual(observer: Observer<in Boolean>) = subject.subscribe(observer)
}
