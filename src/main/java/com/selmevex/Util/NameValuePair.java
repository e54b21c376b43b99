package com.selmevex.Util;

/**
 * One form field for GetResponse.execPostScript.
 */
public class NameValuePair {
    /**
     * Both fields are public and can be changed after construction.
     */
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
