// Stand-in for the account service's app.sdk.util.StringCodec (part of the account SDK, an outside
// service that is not part of this build). It encodes with Base64 over UTF-8.
package app.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes account names for storing in the preferences, and decodes them again. */
public final class StringCodec {

  private StringCodec() {}

  /** The encoded form of {@code text}; throws NullPointerException for null. */
  public static String encode(String text) {
    return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }

  /** The text that {@link #encode} turned into {@code encoded}. */
  public static String decode(String encoded) {
    return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
  }
}
