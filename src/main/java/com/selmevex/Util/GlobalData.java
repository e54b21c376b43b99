package com.selmevex.Util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Stack;

/**
 * App-wide state: the screen codes behind Back (CURRENT_FRAG and the stack of earlier ones) and
 * whether a map has been centred once.
 */
public class GlobalData {
    /**
     * Popped by MainActivity.onBackPressed, last in first out. An empty stack lets Back leave the
     * app.
     */
    public static Stack<Integer> Fragment_Stack = new Stack<>();
    public static int CURRENT_FRAG;
    public static int temp_Fragment;
    /**
     * Static fields live as long as the process and are shared by every screen. Nothing in this
     * class resets them.
     */
    public static boolean isMapLoaded = false;

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null network info counts as offline.
        return info != null && info.isConnected();
    }
}
