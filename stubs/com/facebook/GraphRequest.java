// Stand-in for the Facebook SDK's com.facebook.GraphRequest: the "me" and "my friends" requests,
// answered later on the main thread from the data of the user the token was issued for.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GraphRequest {
    private static final String TAG = "GraphRequest";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects);
    }

    private final AccessToken _accessToken;
    private final GraphJSONObjectCallback _objectCallback;
    private final GraphJSONArrayCallback _arrayCallback;
    private Bundle _parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        _accessToken = accessToken;
        _objectCallback = objectCallback;
        _arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    public void setParameters(Bundle parameters) {
        _parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(_accessToken.getUser());
            }
        });
    }

    // friends: the user's comma-separated friend names; me: the asked fields the user has
    private void answer(Bundle user) {
        if (_arrayCallback != null) {
            JSONArray friends = new JSONArray();
            for (String name : user.getString("friends", "").split(",")) {
                if (!name.isEmpty()) {
                    friends.put(new JSONObject(Collections.singletonMap("name", name)));
                }
            }
            Log.d(TAG, "me/friends: " + friends);
            _arrayCallback.onCompleted(friends);
            return;
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String field : _parameters.getString("fields", "").split(",")) {
            if (user.containsKey(field)) {
                fields.put(field, user.getString(field));
            }
        }
        JSONObject me = new JSONObject(fields);
        Log.d(TAG, "me?fields=" + _parameters.getString("fields") + ": " + me);
        _objectCallback.onCompleted(me);
    }
}
