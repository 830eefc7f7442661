/*
 * Builds the rating prompt as an AlertDialog whose buttons exist only once their listener is set;
 * each setter gives that button its label and click action, and calling it again replaces both.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.welridex.lupa.magnifier.magnifyingglass.R;

/**
 * Asks the user to rate the app, with a Rate and a Later button.
 */
public class RatingDialog extends AlertDialog {

    public interface LaterListener {
        void onLater();
    }

    public interface RateListener {
        void onRate();
    }

    public RatingDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.rating_message));
    }

    public void setLaterListener(LaterListener listener) {
        // AlertDialog buttons dismiss the dialog after a click, so onLater runs as it closes; set
        // both listeners before show(), and note a null listener only fails when its button is
        // clicked.
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.rating_later), (d, which) -> listener.onLater());
    }

    public void setRateListener(RateListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.rating_rate), (d, which) -> listener.onRate());
    }
}
