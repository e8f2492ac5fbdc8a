/*
 * Stores a name and a score for each numbered slot in the private preference file MYPREFS, under
 * the keys "KEYNAME" plus the index and "KEYSCORE" plus the index. init opens the file once and
 * must run before any other call, because the other methods use the shared field directly.
 */
package com.selnevia.capiesp;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    static final String KEYNAME0 = "top0";
    static final String KEYNAME1 = "top1";
    static final String KEYNAME2 = "top2";
    static final String KEYNAME3 = "top3";
    static final String KEYNAME4 = "top4";
    static final String KEYNAME5 = "top5";
    static final String KEYNAME6 = "top6";
    static final String KEYNAME7 = "top7";
    static final String KEYNAME8 = "top8";
    static final String KEYNAME9 = "top9";
    private static SharedPreferences mSharedPref;

    private MySharedPreferences() {
    }

    public static void init(Context context) {
        if (mSharedPref == null)
            mSharedPref = context.getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);
    }

    /**
     * Writes both keys in one editor; apply saves to disk in the background, but a later loadtop
     * in the same process already sees the new values.
     */
    public static void saveName(int index,String nombre, int puntos) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        String keyName = "KEYNAME" + index;
        String keyScore = "KEYSCORE" + index;
        editor.putString(keyName, nombre);
        editor.putInt(keyScore, puntos);
        editor.apply();
    }

    public static TopScore loadtop(int index) {
        String keyName = "KEYNAME" + index;
        String keyScore = "KEYSCORE" + index;

        // A slot that was never saved reads as an empty name with 0 points.
        String nombre = mSharedPref.getString(keyName, "");
        int puntuacion = mSharedPref.getInt(keyScore, 0);

        return new TopScore(nombre, puntuacion);
    }

    public static void deleteTopScore(){
     // Removes every entry in MYPREFS, not only the score slots, and commit writes the change
     // before returning.
     mSharedPref.edit().clear().commit();
    }



}
