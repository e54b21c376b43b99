package com.selmevex.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.selmevex.R;
import com.selmevex.Util.SQLiteDatabaseHandler;
import com.selmevex.Util.SessionManager;

/**
 * The exhibitor page of SessionManager.exhibitor_id (or, without one, exhi_pageId): name, stand
 * number and description, from the cached map data.
 */
public class ExhibitorDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail, container, false);
        SessionManager sessionManager = new SessionManager(getActivity());
        // Reads the map GeoJSON cached under list type "MapDetail3D" for this event and user.
        // Without a cached row, the page is left with its layout's own text.
        Cursor cursor = new SQLiteDatabaseHandler(getActivity()).getAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId(), "MapDetail3D");
        if (cursor.moveToFirst()) {
            FeatureCollection featureCollection = FeatureCollection.fromJson(cursor.getString(cursor.getColumnIndex("ListingData")));
            // A non-empty exhibitor id decides the match. The page id is used only when there is
            // none.
            boolean byExhibitor = !SessionManager.exhibitor_id.isEmpty();
            for (Feature feature : featureCollection.getFeatures()) {
                // Stand number comes from the "Text" property. exhi_desc may hold HTML, and only
                // its plain text is shown.
                if (byExhibitor ? SessionManager.exhibitor_id.equals(feature.getStringProperty("exi_id"))
                        : SessionManager.exhi_pageId.equals(feature.getStringProperty("page_id"))) {
                    ((TextView) view.findViewById(R.id.txt_exhibitorName)).setText(feature.getStringProperty("comapany_name"));
                    ((TextView) view.findViewById(R.id.txt_exhibitorStand)).setText(feature.getStringProperty("Text"));
                    ((TextView) view.findViewById(R.id.txt_exhibitorDescription)).setText(Html.fromHtml(feature.getStringProperty("exhi_desc")).toString());
                    // Only the first matching feature fills the page.
                    break;
                }
            }
        }
        // Closed whether or not a row or a match was found.
        cursor.close();
        return view;
    }
}
