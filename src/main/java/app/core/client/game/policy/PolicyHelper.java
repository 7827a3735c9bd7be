package app.core.client.game.policy;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.request.ActivityCache;

/**
 * Keeps which privacy policy the player has accepted: the policy's time stamp, in the preferences
 * "privacy_policy" under "time_stamp", which GameActivity.checkPrivacy compares with the policy
 * server's.
 */
public class PolicyHelper {

    /** Records the policy of {@link ActivityCache#privacyTimestamp} as accepted. */
    public void accept(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("privacy_policy", 0).edit();
        editor.putLong("time_stamp", ActivityCache.privacyTimestamp);
        editor.commit();
    }
}
