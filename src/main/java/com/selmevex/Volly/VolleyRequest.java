package com.selmevex.Volly;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Sends one form request with Volley as soon as it is made, and hands the body back to the
 * caller with the given type. A failed request is only logged.
 */
public class VolleyRequest {

    /** Volley's own method codes. */
    public interface Method extends Request.Method {
    }

    private static RequestQueue requestQueue;

    public VolleyRequest(Context context, int method, final String url, final Map<String, String> params, final int type, boolean showProgress, final VolleyInterface volleyInterface) {
        // Shown as soon as the request is made and closed on either outcome.
        final ProgressDialog progressDialog = showProgress ? ProgressDialog.show(context, null, "Loading...") : null;
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismiss(progressDialog);
                volleyInterface.getVolleyRequestResponse(new VolleyRequestResponse(type, response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(progressDialog);
                // Only logged, so the caller is never told of the failure.
                Log.e("VolleyRequest", url + " failed: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields. Volley sends them in the body for POST and PUT and leaves
                // them out for GET.
                return params;
            }
        };
        // One queue for the whole process. It is built from the application context, so it keeps
        // no reference to the first caller's activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    private static void dismiss(ProgressDialog progressDialog) {
        // Skips a dialog that was never shown or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
