package k1;

import android.content.Context;

/**
 * What LauncherPresenter needs of the launcher screen.
 */
public interface LauncherContract {

    Context getApplicationContext();

    void finish();
}
