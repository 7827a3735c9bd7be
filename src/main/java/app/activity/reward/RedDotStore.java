/*
 * Keeps the seen state of activity red dots in the private "setting" preferences, one key per
 * activity id and type, written with commit, which saves synchronously.
 */
package app.activity.reward;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class RedDotStore {
	public static boolean isType2Redeemed(Context context, int id, long mark) {
		SharedPreferences preferences = context.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);
		// A missing key reads as -1, so the dot counts as seen only after mark has been stored, or
		// when mark itself is -1.
		long version = preferences
				.getLong("activity_red_type_2_" + id, -1);
		if (version != mark) {
			return false;
		}
		return true;
	}
	public static void markType2Redeemed(Context context, int id, long mark) {
		SharedPreferences preferences = context.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = preferences.edit();
		e.putLong("activity_red_type_2_" + id, mark);
		e.commit();
	}
	
	public static boolean isType1RedeemedToday(Context context, int id) {
		SharedPreferences preferences = context.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);
		// Only the day of month is stored and compared, so a mark from the 5th also matches the
		// 5th of a later month.
		int day = preferences.getInt("activity_red_type_1_" + id, -1);
		Calendar today = Calendar.getInstance();
		if (today.get(Calendar.DAY_OF_MONTH) != day) {
			return false;
		}
		return true;
	}
	public static void markType1Redeemed(Context context, int id) {
		SharedPreferences preferences = context.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = preferences.edit();
		Calendar today = Calendar.getInstance();
		e.putInt("activity_red_type_1_" + id, today.get(Calendar.DAY_OF_MONTH));
		e.commit();
	}
}
