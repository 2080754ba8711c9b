package my.tone;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user's settings, kept in the "tone" SharedPreferences. Written in Java with bean
 * accessors, so Kotlin callers may use either getLanguage() or language. Every value is null until
 * it is stored.
 */
@Singleton
public class PreferenceManager {
    private static final String PREFERENCES_NAME = "tone";

    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_PROFILE_PHOTO_URL = "profilePhotoUrl";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    @Inject
    public PreferenceManager(Application application) {
        // getSharedPreferences hands back one shared object per name within the process. An
        // instance built directly therefore sees the same values as the injected one.
        preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, null);
    }

    /**
     * Passing null removes the key, so the getter returns null again.
     */
    public void setLanguage(String language) {
        // apply() updates memory at once and writes to disk in the background. A read straight
        // after sees the new value, but a process crash can still lose it.
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * A base URL: callers append a size suffix such as "_256" or "_512".
     */
    public String getProfilePhotoUrl() {
        return preferences.getString(KEY_PROFILE_PHOTO_URL, null);
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        preferences.edit().putString(KEY_PROFILE_PHOTO_URL, profilePhotoUrl).apply();
    }

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public void setUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    /**
     * The sign-in token, sent as the Authorization header.
     */
    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Wipes the stored login, all four values.
     */
    public void clearInfo() {
        // One editor and one apply remove the four keys together, not one write per key.
        preferences.edit()
                .remove(KEY_LANGUAGE)
                .remove(KEY_PROFILE_PHOTO_URL)
                .remove(KEY_USERNAME)
                .remove(KEY_TOKEN)
                .apply();
    }
}
