// Stand-in for io.vov.vitamio (Vitamio, not served by any registry): no native decoder is unpacked,
// so the library is always ready. Only the member CourseDetailActivity calls.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
