package com.selmevex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.selmevex.Fragment.ExhibitorDetailFragment;
import com.selmevex.Fragment.LoginDailogFragment;
import com.selmevex.Fragment.New_MapDetail_Fragment;
import com.selmevex.Util.GlobalData;
import com.selmevex.Util.SessionManager;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one screen at a time, chosen by GlobalData.CURRENT_FRAG: 96 to 101 are the six maps,
 * 23 the exhibitor page. Back returns to the screen on top of GlobalData.Fragment_Stack.
 */
public class MainActivity extends AppCompatActivity {
    public static final int EXHIBITOR_PAGE = 23;
    public static final int FIRST_MAP = 96;
    // the map ids of the screen codes 96 to 101, in that order
    private static final List<String> MAP_IDS = Arrays.asList("2890", "2891", "2884", "2892", "2893", "2885");

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);
        // Only on a fresh start. After recreation, the fragment manager brings back the shown
        // screen and the login dialog itself.
        if (savedInstanceState == null) {
            // Turns the saved map id into its screen code. For example, "2884" is at index 2 in
            // MAP_IDS, so the code is 96 + 2 = 98.
            GlobalData.CURRENT_FRAG = FIRST_MAP + MAP_IDS.indexOf(sessionManager.getDWGmapId());
            replaceFragment();
            // Login is offered only while no user id is saved. The map screen is shown behind it
            // either way.
            if (sessionManager.getUserId().isEmpty()) {
                new LoginDailogFragment().show(getSupportFragmentManager(), "login");
            }
        }
    }

    /** Shows or hides the action bar's home button. */
    public void setDrawerState(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the map screen for the session's map id. */
    public void replaceFragment() {
        show(new New_MapDetail_Fragment());
    }

    /** Shows the screen for GlobalData.CURRENT_FRAG; a map code makes its map the session's. */
    public void loadFragment() {
        // Every code other than 23 is taken to be a map code.
        if (GlobalData.CURRENT_FRAG == EXHIBITOR_PAGE) {
            show(new ExhibitorDetailFragment());
        } else {
            // For example, code 98 gives index 98 - 96 = 2, which is "2884". The map screen then
            // reads that map id from the session.
            sessionManager.setDWGmapId(MAP_IDS.get(GlobalData.CURRENT_FRAG - FIRST_MAP));
            replaceFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // With no earlier screen recorded, Back falls through to the default, which leaves the
        // activity.
        if (GlobalData.Fragment_Stack.isEmpty()) {
            super.onBackPressed();
        } else {
            // the screen before was not opened for a chosen stand
            SessionManager.exhibitor_standNumber = "";
            // Restores the previous code and shows it. For a map code this also makes that map the
            // session's again, which is how Back returns to the earlier venue.
            GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
            loadFragment();
        }
    }

    private void show(Fragment fragment) {
        // replace drops the current screen without adding to the fragment back stack. Back is
        // driven by GlobalData.Fragment_Stack instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
