package com.selmevex.Volly;

public interface VolleyInterface {

    /**
     * Called only for a successful request; a failure never reaches it.
     */
    void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse);
}
