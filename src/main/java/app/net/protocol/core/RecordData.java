/*
 * Plain holder of an id, a text, a time and a kind byte; it does no parsing.
 */
package app.net.protocol.core;

public class RecordData {
   public int recordId;
   public String recordText;
   public long recordTime;
   public byte recordKind;
}
