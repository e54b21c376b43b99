package com.selmevex.Volly;

/**
 * A response body with the type that its request was sent with.
 */
public class VolleyRequestResponse {
    /**
     * Echoes the code the caller passed, so one listener can tell its responses apart.
     */
    public int type;
    public String output;

    public VolleyRequestResponse(int type, String output) {
        this.type = type;
        this.output = output;
    }
}
