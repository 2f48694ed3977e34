/*
 * An activity with no members beyond BaseActionBarActivity's own.
 */
package app.preview.media;

import uk.co.valroro.activity.BaseActionBarActivity;

public class ImageViewerActivity extends BaseActionBarActivity {
}
