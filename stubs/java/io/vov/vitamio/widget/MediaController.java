// Stand-in for io.vov.vitamio (Vitamio, not served by any registry): the playback controls are not
// rebuilt; a plain view the VideoView stand-in keeps.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;

public class MediaController extends View {

    public MediaController(Context context) {
        super(context);
    }
}
