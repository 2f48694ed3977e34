package media

import app.links.AddLinkData
import app.links.AddLinkPipe
import app.links.ClearCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.precard.PrecardService
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2

/** D6: the composer's link preview card, from the backend stand-in's preview cards; closing it clears it. */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewTest {

    private val repository = PreviewCardRepository2(Retrofit.Builder()
        .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(PrecardService::class.java))

    @Test
    fun showsTheCardForATypedLinkAndClosingItClearsIt() {
        BackendServer.start().reset()
        var cleared = 0
        val pipe = AddLinkPipe(object : ClearCallback { override fun onClear() { cleared++ } })
        pipe.text = "https://example.com/light"
        repository.previewCard(pipe.text!!).blockingFirst().fold({ throw AssertionError(it) }, {
            pipe.postData(AddLinkData(it.title, it.description, it.image))
        })
        assertEquals("Golden hour", pipe.dataEvents.value!!.title)
        pipe.clear()
        assertNull(pipe.text)
        assertEquals(1, cleared)
    }

    @Test
    fun aLinkWithNoCardGivesAnError() {
        BackendServer.start().reset()
        assertTrue(repository.previewCard("https://example.com/none").blockingFirst().isError())
    }
}
