/*
 * Looks up the current skin's art from seven parallel tables, where index i of each holds skin i's
 * entry, using the SKIN value stored through AppPrefs. Nothing is cached, so a new SKIN shows on
 * the next call, and AppPrefs.init must have run first.
 */
package theme;

import com.welridex.lupa.magnifier.magnifyingglass.R;

import util.AppPrefs;

/**
 * The art of the skin stored under SKIN (0..4).
 */
public class ThemeResources {

    /**
     * Each table needs exactly five entries in the same order; adding a skin means extending all
     * seven.
     */
    private static final int[] BACK = {R.drawable.back_0, R.drawable.back_1, R.drawable.back_2, R.drawable.back_3, R.drawable.back_4};
    private static final int[] SKIN = {R.drawable.skin_0, R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4};
    private static final int[] TORCH_ON = {R.drawable.torch_on_0, R.drawable.torch_on_1, R.drawable.torch_on_2, R.drawable.torch_on_3, R.drawable.torch_on_4};
    private static final int[] TORCH_OFF = {R.drawable.torch_off_0, R.drawable.torch_off_1, R.drawable.torch_off_2, R.drawable.torch_off_3, R.drawable.torch_off_4};
    private static final int[] SEEK_PROGRESS = {R.drawable.seek_progress_0, R.drawable.seek_progress_1, R.drawable.seek_progress_2, R.drawable.seek_progress_3, R.drawable.seek_progress_4};
    private static final int[] SEEK_THUMB = {R.drawable.seek_thumb_0, R.drawable.seek_thumb_1, R.drawable.seek_thumb_2, R.drawable.seek_thumb_3, R.drawable.seek_thumb_4};
    private static final int[] TITLE_COLOR = {0xFFFFFFFF, 0xFFFFD54F, 0xFF80DEEA, 0xFFA5D6A7, 0xFFF48FB1};

    /**
     * Reads SKIN afresh on every call, 0 when unset; a stored value outside 0..4 makes every
     * getter throw ArrayIndexOutOfBoundsException, as nothing checks the range.
     */
    private static int skin() {
        return new AppPrefs().getInt("SKIN", 0);
    }

    public static int backIcon() {
        // Example: SKIN stored as 2 gives BACK[2], that is R.drawable.back_2.
        return BACK[skin()];
    }

    public static int skinIcon() {
        return SKIN[skin()];
    }

    public static int torchOnIcon() {
        return TORCH_ON[skin()];
    }

    public static int torchOffIcon() {
        return TORCH_OFF[skin()];
    }

    public static int seekProgressDrawable() {
        return SEEK_PROGRESS[skin()];
    }

    public static int seekThumbDrawable() {
        return SEEK_THUMB[skin()];
    }

    /** A colour value, not a resource id. */
    public static int titleColor() {
        return TITLE_COLOR[skin()];
    }
}
