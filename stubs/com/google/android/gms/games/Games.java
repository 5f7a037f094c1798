// Stand-in for Google Play services' Games API (games): keeps and logs what the signed-in player gets
// (unlocked achievements, steps, best score per leaderboard); its screens are plain intents.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    private static final String TAG = "Games";

    public static final Api API = new Api("Games.API");
    public static final String SCOPE_GAMES = "games";

    // keys: "<account> <achievement or leaderboard id>"
    private static final Set<String> unlocked = new HashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();
    private static final Map<String, Long> bestScores = new HashMap<>();

    private static String key(String id) {
        return GoogleSignInApi.getSignedInAccount() + " " + id;
    }

    public static void signOut(GoogleApiClient client) {
        Log.d(TAG, "signOut " + GoogleSignInApi.getSignedInAccount());
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(key(id));
            Log.d(TAG, "unlocked " + key(id));
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            Log.d(TAG, "steps " + key(id) + " " + steps.merge(key(id), numSteps, Integer::sum));
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.d(TAG, "score " + key(leaderboardId) + " " + score + ", best " + bestScores.merge(key(leaderboardId), score, Math::max));
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }

    public static final class Players {
        // the stand-in knows no other players: a load succeeds with none while the games API is connected
        public static OptionalPendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client, boolean forceReload) {
            Status status = new Status(client.hasConnectedApi(API) ? 0 : 4);
            Log.d(TAG, "loadConnectedPlayers " + GoogleSignInApi.getSignedInAccount() + " " + status);
            return new OptionalPendingResult<>(new LoadPlayersResult(status));
        }

        public static final class LoadPlayersResult {
            private final Status status;

            LoadPlayersResult(Status status) {
                this.status = status;
            }

            public Status getStatus() {
                return status;
            }
        }
    }
}
