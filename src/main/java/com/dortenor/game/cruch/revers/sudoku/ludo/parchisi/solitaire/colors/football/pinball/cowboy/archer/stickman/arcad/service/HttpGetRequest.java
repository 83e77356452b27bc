/*
 * Fetches a URL on a background thread and parses the response body as a JSON array. Then, on the
 * main thread, it either hands the raw array text to the callback or upserts each element into the
 * category image table. doInBackground returns null on any failure, which makes onPostExecute
 * return without calling the callback. Only the first parameter passed to execute is used as the
 * URL.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DbHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetRequest extends AsyncTask<String, Void, JSONArray> {
    private Context mContext;
    private CallBackInterface mCallBackInterface;

    public HttpGetRequest(Context context, CallBackInterface callBackInterface) {
        this.mContext = context;
        this.mCallBackInterface = callBackInterface;
    }

    @Override
    public JSONArray doInBackground(String... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            // getInputStream throws for HTTP error responses, which lands in the outer catch and
            // gives a null result.
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();
            try {

                reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which leaves valid JSON intact because
                    // line breaks are only whitespace in it.
                    sb.append(line);
                }
            } catch (IOException e) {
                // A read failure still parses whatever was received so far
                e.printStackTrace();
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
                return new JSONArray(sb.toString());
            } finally {
                try {

                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A body that is not a JSON array throws JSONException here, caught below, so the task
            // yields null.
            return new JSONArray(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(JSONArray jsonArray) {
        super.onPostExecute(jsonArray);

        if (jsonArray == null) {
            return;
        }
        // The check is a substring test on the whole serialized array, so any key or value
        // containing "thumbnail" sends the raw text to the callback and skips the database.
        if (jsonArray.toString().contains("thumbnail")) {
            mCallBackInterface.data(jsonArray.toString());
            return;
        }
        DbHelper dbHelper = DbHelper.getInstance(mContext);

        // An element missing id, title or image throws JSONException and is skipped; the remaining
        // elements are still processed.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                ContentValues cv = new ContentValues();
                String id = obj.getString("id");
                cv.put("id", id);
                cv.put("title", obj.getString("title"));
                cv.put("image", obj.getString("image"));

                // A non-null lookup by id sends the row to updateRow; otherwise it goes to
                // insertRow.
                if (dbHelper.getImageCategory(id) != null) {
                    dbHelper.updateRow(cv, DbHelper.Cat_Image_TABLE_NAME, id);

                } else {
                    dbHelper.insertRow(cv, DbHelper.Cat_Image_TABLE_NAME);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // "done" is sent once after the loop even if some elements failed.
        mCallBackInterface.data("done");
    }
}
