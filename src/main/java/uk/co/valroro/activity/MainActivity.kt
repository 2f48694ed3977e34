package uk.co.valroro.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import uk.co.valroro.ayearwithmycam.R

/**
 * Hosts the app's screens: a toolbar above the fragment container.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.tb))
    }
}
