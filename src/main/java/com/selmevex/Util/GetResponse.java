/*
 * Two static helpers make blocking HTTP calls with OkHttp and return the response body as a
 * string. One posts form fields built from name/value pairs, and the other sends a plain GET to a
 * full URL. Both log the request and response, strip "%20" from the body, and return an empty
 * string if an exception is thrown.
 */
package com.selmevex.Util;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

public class GetResponse {

    public static  String execPostScript(String Url, ArrayList<NameValuePair> Parameter){
        OkHttpClient client=new OkHttpClient();
        // Starts empty, so a failure before the body is read returns "" rather than null.
        String responsedata="";
        FormEncodingBuilder formEncodingBuilder=new FormEncodingBuilder();
        Log.d("Parameter","Paramter"+Parameter);

        try {
            for (int i=0;i<Parameter.size();i++){
                // values are sent as-is; the form builder URL-encodes them
                formEncodingBuilder.add(Parameter.get(i).name, Parameter.get(i).value);

            }
            Request request=new Request.Builder().url(Url).post(formEncodingBuilder.build()).build();
            Log.d("Request Parameter", request.toString());
            // execute() blocks the calling thread until the reply arrives; error statuses do not
            // throw, so their bodies are returned too.
            Response response=client.newCall(request).execute();
            Log.d("Response Paramter",response.toString());
            responsedata=response.body().string();
            // "%20" is removed rather than turned into a space, so "a%20b" becomes "ab".
            responsedata=responsedata.replace("%20","");
            Log.d("Response Paramter",responsedata);

        } catch(Exception e){
            // Exceptions, including a null Parameter failing at size(), are only printed, and the
            // caller gets the empty default.
            e.printStackTrace();
        }
        return responsedata;
    }

    /**
     * With no method set, the builder sends a GET, and the body is cleaned the same way as in
     * execPostScript.
     */
    public static  String execPostScriptURL(String URL){
        OkHttpClient client=new OkHttpClient();
        String responsedata="";

        try {


            Request request=new Request.Builder().url(URL).build();
            Log.d("Request Parameter", request.toString());
            Response response=client.newCall(request).execute();
            Log.d("Response Paramter",response.toString());
            responsedata=response.body().string();
            responsedata=responsedata.replace("%20","");
            Log.d("Response Paramter",responsedata);

        } catch(Exception e){
            e.printStackTrace();
        }
        return responsedata;
    }



}
