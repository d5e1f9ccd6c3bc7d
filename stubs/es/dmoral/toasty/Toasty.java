// Stand-in for es.dmoral.toasty.Toasty (Toasty library; the app's one call is normal()).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    /** A plain toast with the given text and duration, made but not shown (the caller shows it). */
    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
