/*
 * Exercises GetResponse against the stub server. execPostScript posts a form and returns the body,
 * execPostScriptURL sends a request without a form, and both give empty text when no server
 * answers.
 */
package com.selmevex.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetResponseTest {

    @Test
    public void postSendsTheFormAndGetReadsTheBody() throws Exception {
        String server = StubServer.start();
        ArrayList<NameValuePair> form = new ArrayList<>();
        form.add(new NameValuePair("event_id", "2"));

        // event_id 2 selects one event's GeoJSON: Nova Events is in it and Acme Robotics is not.
        String stands = GetResponse.execPostScript(server + "api/map_geojson", form);
        assertTrue(stands.contains("\"crs\"") && stands.contains("Nova Events"));
        assertFalse(stands.contains("Acme Robotics"));
        form.clear();
        form.add(new NameValuePair("start", "-77.4788,40.487,1"));
        form.add(new NameValuePair("end", "-76.8788,40.487,1"));
        assertTrue(GetResponse.execPostScript(server + "marina/route", form).startsWith("{\"coordinates\":[[-77.4788,40.487],"));
        // Without a form the stub answers with an empty feature collection.
        assertTrue(GetResponse.execPostScriptURL(server + "api/map_geojson").startsWith("{\"features\":[],\"type\":\"FeatureCollection\""));
    }

    @Test
    public void failedCallsGiveEmptyText() {
        ArrayList<NameValuePair> form = new ArrayList<>();
        form.add(new NameValuePair("event_id", "1"));
        // Nothing is expected to listen on port 1, so the call fails and comes back as empty text
        // rather than throwing.
        assertEquals("", GetResponse.execPostScript("http://127.0.0.1:1/api/map_geojson", form));
        assertEquals("", GetResponse.execPostScriptURL("http://127.0.0.1:1/api/map_geojson"));
    }
}
