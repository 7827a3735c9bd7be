/*
 * One group in GroupListResponse, holding its key, a message and its items.
 */
package app.net.protocol.extra;

import java.util.ArrayList;

public class ListPayload {
    public int count;
    public String message;
    public ArrayList<ItemInfo> items;
}
