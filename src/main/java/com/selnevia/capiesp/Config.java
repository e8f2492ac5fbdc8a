/*
 * Holds the app-wide sound setting in a static field that the settings dialog reads and toggles.
 */
package com.selnevia.capiesp;

public class Config {

    private static final Config ourInstance = new Config();

    public static Boolean sound = true;

    public static Config getInstance() {
        return ourInstance;
    }

    private Config() {
    }
}
