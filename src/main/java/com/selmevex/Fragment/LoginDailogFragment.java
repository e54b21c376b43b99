/*
 * A dialog fragment whose only behavior is inflating the fragment_login_dailog layout as its
 * content view.
 */
package com.selmevex.Fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selmevex.R;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

public class LoginDailogFragment extends DialogFragment {
    /**
     * Static, so one value is shared by every instance of this class rather than held per dialog.
     */
    public static LinearLayout login_Layout;
    private LoginManager loginManager;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    String userInput = "";
    String secondaryInput = "";
    String count = "0";
    boolean enabled = true;

    /**
     * Android needs a public no-argument constructor to re-create the fragment after process death
     * or configuration changes.
     */
    public LoginDailogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the view unattached, since the fragment framework adds the returned
        // view to its container itself.
        return inflater.inflate(R.layout.fragment_login_dailog, container, false);

    }

}
