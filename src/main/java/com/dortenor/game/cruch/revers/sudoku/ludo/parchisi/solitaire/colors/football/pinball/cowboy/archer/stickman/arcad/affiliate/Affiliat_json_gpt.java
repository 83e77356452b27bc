package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.affiliate;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.ADSActivity;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that downloads a JSON list of ads, shows one picked at random in annonceContainer, and
 * opens that ad's link in a browser when the container is tapped.
 */
public class Affiliat_json_gpt extends ADSActivity {
    /**
     * These are static, so they keep the last displayed ad for the whole process and are shared by
     * every instance of this activity.
     */
    public static String lienAffiliate = "";
    public static String lienDescription = "";
    public static String lienText = "";

    String jsonUrl = "https://games-catalog.example/api/affiliat_info.json";
    protected List<Annonce> annonces;
    protected LinearLayout annonceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fetch is asynchronous, so the visibility check below runs before this request has
        // answered.
        executeJson();



        LinearLayout annonceLayout = findViewById(R.id.banner_layout);
        if (annonceContainer != null) {
            // This reads the static values left by an ad shown earlier in the process. On the
            // first launch both are empty, so the banner is hidden until createAnnonceView shows
            // an ad.
            if (Objects.equals(lienText, "") && Objects.equals(lienDescription, "") ) {
                annonceLayout.setVisibility(View.GONE);
            } else {
                // Il y a des données dans le LinearLayout, rendez-le visible
                annonceLayout.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Called from both onCreate and onResume, so a fresh start runs two fetches. Whichever
     * finishes last decides the ad shown.
     */
    public void executeJson() {
        annonceContainer = findViewById(R.id.annonceContainer);
        // Exécuter la tâche de récupération des données JSON
        new AffiliateJsonTask().execute(jsonUrl);

        // Cliquer
        if (annonceContainer != null) {
            annonceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Vérifier si l'URL est définie (non vide)
                    Log.d("Clic_dev", "Clic détecté sur annonceContainer");
                    // The link is read when the tap happens, so it belongs to the most recently
                    // displayed ad. An empty link makes the tap do nothing.
                    if (!Objects.equals(lienAffiliate, "") && !lienAffiliate.isEmpty()) {
                        // L'URL n'est pas vide, ouvrez-la dans un navigateur
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lienAffiliate));
                        startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        executeJson();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Downloads the JSON off the main thread. onPostExecute then runs on the UI thread, where
     * views can be changed.
     */
    public class AffiliateJsonTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String jsonUrl = params[0];
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            String jsonResponse = null;

            try {
                URL url = new URL(jsonUrl);

                // Ouvrir la connexion
                urlConnection = (HttpURLConnection) url.openConnection();

                // Lire la réponse
                urlConnection.connect();
                StringBuilder buffer = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                jsonResponse = buffer.toString();

                // Afficher la réponse JSON dans les logs
                Log.d("JsonResponse", jsonResponse);

            } catch (IOException e) {
                // On any IOException the result stays null, and onPostExecute then leaves the
                // current ad in place.
                e.printStackTrace();
                Log.e("JsonTask", "Erreur lors de la récupération des données JSON");
            } finally {
                // Fermer la connexion et le BufferedReader
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return jsonResponse;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Récupérer la liste des annonces
                    JSONArray annoncesJsonArray = jsonObject.getJSONArray("annonces_games");

                    // An empty list leaves the current ad in place, as a failed fetch does:
                    // nextInt needs a positive bound.
                    if (annoncesJsonArray.length() == 0) {
                        return;
                    }
                    // Sélectionner une annonce aléatoire
                    Random random = new Random();
                    int randomIndex = random.nextInt(annoncesJsonArray.length());
                    JSONObject annonceJsonObject = annoncesJsonArray.getJSONObject(randomIndex);

                    // A missing key throws JSONException and the whole ad is skipped, including
                    // any other keys that were present.
                    int id = annonceJsonObject.getInt("id");
                    String nom = annonceJsonObject.getString("nom");
                    String description = annonceJsonObject.getString("description");
                    String imageLink = annonceJsonObject.getString("imageLink");
                    String lienAffiliation = annonceJsonObject.getString("lien_affiliation");

                    // Messages de log pour vérifier les données
                    Log.e("Dev_description", description);
                    Log.e("Dev_image", imageLink);
                    Log.e("Dev_lienAffiliation", lienAffiliation);

                    // Créer une nouvelle annonce sélectionnée aléatoirement
                    Annonce selectedAnnonce = new Annonce(id, nom, description, imageLink, lienAffiliation);

                    // Créer et afficher la vue pour cette annonce
                    createAnnonceView(selectedAnnonce);

                } catch (JSONException e) {
                    // message de log d'erreur si ça marche pas!
                    e.printStackTrace();
                    Log.e("JSONException", "Une exception JSON s'est produite : " + e.getMessage());
                }
            }
        }

    }
    /**
     * Holds the fields of one ad as read from the JSON.
     */
    private static class Annonce {
        String nom;
        int id;
        String description;
        String imageLink;
        String lienAffiliation;

        Annonce(int id, String nom, String description, String imageLink, String lienAffiliation) {
            this.id = id;
            this.nom = nom;
            this.description = description;
            this.imageLink = imageLink;
            this.lienAffiliation = lienAffiliation;
        }
    }

    /**
     * Builds the view for one ad, publishes its values to the static fields, and makes it the only
     * child of the container.
     */
    private void createAnnonceView(Annonce annonce) {
        Log.e("Dev_JsonTask", String.valueOf(annonce));
            // With a null parent, the root layout params of item_annonce are ignored and addView
            // applies default LinearLayout params.
            View annonceView = LayoutInflater.from(this).inflate(R.layout.item_annonce, null);

            // Récupérer les références aux vues de item_annonce.xml
            TextView textViewName = annonceView.findViewById(R.id.textViewName);
            TextView textViewDescription = annonceView.findViewById(R.id.textViewDescription);
            ImageView imageView = annonceView.findViewById(R.id.imageView_affiliate);

            // Définir les valeurs spécifiques de cette annonce
            textViewName.setText(annonce.nom);
            textViewDescription.setText(annonce.description);
            try {
                // Picasso loads the image later. This catch sees only errors thrown while the
                // request is being set up.
                Picasso.get().load(annonce.imageLink).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // From here on, the click listener and the next onCreate visibility check use this ad.
            lienAffiliate = annonce.lienAffiliation;
            lienDescription = annonce.description;
            lienText = annonce.nom;
            // Ajouter la vue de l'annonce au conteneur
            LinearLayout annonceContainer = findViewById(R.id.annonceContainer);
            if (annonceContainer != null) {
                // Repeated fetches on every resume would stack views, so the old ad is removed
                // first.
                annonceContainer.removeAllViews();
                annonceContainer.addView(annonceView);
                // The banner hidden in onCreate while no ad was known shows now that one is.
                findViewById(R.id.banner_layout).setVisibility(View.VISIBLE);
            }

    }


}
