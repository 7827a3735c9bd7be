/*
 * Plain holder for a code, two strings and a min/max pair, with no parsing.
 */
package app.net.protocol.core;

public class InfoRecord {
   public int code;
   public String detail;
   public int maxValue;
   public int minValue;
   public String title;
}
