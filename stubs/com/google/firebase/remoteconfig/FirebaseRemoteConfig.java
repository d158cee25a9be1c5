// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, which no registry here serves: no
// config server; a fetch activates the entries of a local JSON object file named by the system
// property remoteconfig.file, when that property is set.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps each default as a string; the returned task is already complete. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes on a later turn of the main looper, never inside the call. When remoteconfig.file
     * is set, its entries (each value as a string, nested JSON as its text) become the active
     * values; a file that cannot be read or parsed fails the task and leaves the active values.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String file = System.getProperty("remoteconfig.file");
            if (file != null) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    active.clear();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        active.put(key, json.optString(key));
                    }
                } catch (IOException | JSONException e) {
                    source.setException(e);
                    return;
                }
            }
            source.setResult(true);
        });
        return source.getTask();
    }

    /** The active value, else the default, else "". */
    public FirebaseRemoteConfigValue getValue(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.getOrDefault(key, "");
        return () -> value;
    }
}
