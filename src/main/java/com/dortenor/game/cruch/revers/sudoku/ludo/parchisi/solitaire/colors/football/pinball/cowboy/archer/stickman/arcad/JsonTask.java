package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads {"valeur": ...} off the main thread and keeps the answer in valeur, which decides
 * whether the games with id 968 or above are listed.
 */
public class JsonTask extends AsyncTask<String, Void, String> {
    /**
     * "non" until an answer arrives, so the lists work before or without one.
     */
    public static String valeur = "non";

    static final String JSON_URL = "https://games-catalog.example/api/valeur.json";

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection urlConnection = null;
        StringBuilder buffer = new StringBuilder();
        try {
            urlConnection = (HttpURLConnection) new URL(JSON_URL).openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
            }
        } catch (IOException e) {
            // No answer: onPostExecute gets null and valeur stays as it was.
            Log.e("JsonTask", "Erreur lors de la récupération des données JSON");
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                valeur = new JSONObject(result).getString("valeur");
            } catch (JSONException e) {
                Log.e("JSONException", "Une exception JSON s'est produite : " + e.getMessage());
            }
        }
    }
}
