package l1;

import com.welridex.lupa.magnifier.magnifyingglass.main.MainActivity;

import k1.LauncherContract;

public class LauncherPresenter {

    private final LauncherContract view;

    public LauncherPresenter(LauncherContract view) {
        this.view = view;
    }

    /** Opens the main screen and closes the launcher. */
    public void load() {
        MainActivity.start(view.getApplicationContext());
        view.finish();
    }
}
