/*
 * Reads divpolitics.json from the assets and turns each entry of its "divisionpolitica" array into
 * a PoliticalDiv, resolving the "imagen" name to a drawable id. The list is kept in a static
 * field, so getAllPoliticalDiv returns the list built by the latest instance, or null before the
 * first one is made.
 */
package com.selnevia.capiesp;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a plain object: only the Context passed in is used, for assets and resources.
 */
public class PoblateData extends MainActivity {
    private static  ArrayList<PoliticalDiv> allPoliticalDiv;
    private String jsonData;
    private Context contex;

    public PoblateData(Context contex) {
        this.contex = contex;
        loadJSONFromAsset();
        poblateData();

    }

    /**
     * Replaces the static list on every call; if a JSONException occurs, the entries parsed before
     * it are kept.
     */
    public ArrayList<PoliticalDiv> poblateData(){
        allPoliticalDiv = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("divisionpolitica");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String estado = jo_inside.getString("estado");
                String capital = jo_inside.getString("capital");
                String urlImagen = jo_inside.getString("imagen");
                Log.e("MainActivity", "poblateData: "+estado+capital+urlImagen);
                // getIdentifier returns 0 when no drawable has that name.
                int imId= contex.getResources().getIdentifier(urlImagen,"drawable",contex.getPackageName());
                PoliticalDiv politicalDiv = new PoliticalDiv(estado,capital,imId);
                allPoliticalDiv.add(politicalDiv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allPoliticalDiv;
    }

    private String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = contex.getAssets().open("divpolitics.json");
            // Sizes the buffer from available() and reads once, then decodes the bytes as UTF-8;
            // an IOException gives null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static ArrayList<PoliticalDiv> getAllPoliticalDiv() {
        return allPoliticalDiv;
    }
}
