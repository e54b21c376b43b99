package com.selmevex.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selmevex.R;

/**
 * The session's settings, kept in SharedPreferences; the defaults are in res/values/strings.xml.
 * The exhibitor fields are static so that they outlive the screen that sets them.
 */
public class SessionManager {
    /**
     * Static and empty at start. These fields are not saved in preferences, so they are lost when
     * the process ends.
     */
    public static String exhibitor_standNumber = "";
    public static String exhibitor_id = "";
    public static String exhi_pageId = "";

    private final Context context;
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.context = context;
        // Every instance uses the same "session" file, so a value set through one instance is seen
        // by the next.
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private String get(String key, int defaultValue) {
        // defaultValue is a string resource id. The resource's text is returned only while the key
        // has never been saved.
        return preferences.getString(key, context.getString(defaultValue));
    }

    public String getEventId() {
        return get("event_id", R.string.default_event_id);
    }

    /** Empty while no user is signed in. */
    public String getUserId() {
        // No resource default here: an unsaved user id is always the empty string.
        return preferences.getString("user_id", "");
    }

    public String getDWGmapId() {
        return get("dwg_map_id", R.string.default_map_id);
    }

    public void setDWGmapId(String mapId) {
        // apply writes to disk in the background, but the new value can be read from preferences
        // at once.
        preferences.edit().putString("dwg_map_id", mapId).apply();
    }

    public String getTopBackColor() {
        return get("top_back_color", R.string.default_top_back_color);
    }

    public String getTopTextColor() {
        return get("top_text_color", R.string.default_top_text_color);
    }

    public String getFunTopBackColor() {
        return get("fun_top_back_color", R.string.default_fun_top_back_color);
    }

    /** "1" for a fundraising event, which takes its own header colour. */
    public String getHeaderStatus() {
        return get("header_status", R.string.default_header_status);
    }

    public void keyboardHidden(EditText editText) {
        // Unlike GlobalData.hideSoftKeyboard, this uses the given field's window token even when
        // the field has no focus.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
