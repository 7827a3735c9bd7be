package app.base.text;

/** Text helpers. */
public class Format {

    /** The number a text shows, as plain digits: "1,200" gives "1200", "Lv.9" gives "9". */
    public static String format(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9-]", "");
        return digits.length() == 0 ? "0" : digits;
    }
}
