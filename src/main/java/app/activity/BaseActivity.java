/*
 * An AppCompatActivity base with three public fields that BaseActivity_MembersInjector fills; they
 * stay null until that injector runs.
 */
package app.activity;

import androidx.appcompat.app.AppCompatActivity;
import app.inject.ActivityCounter;
import app.ui.style.AppStyleManager;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class BaseActivity extends AppCompatActivity {
    public ActivityCounter activityCounter;
    public AppRepository appRepository;
    public AppStyleManager appStyleManager;
}
