/*
 * Adds its name and timestamp to the base class's JSON under "var_str2" and "var_str1". The
 * timestamp is written as decimal text, so 1500 becomes "1500".
 */
package protocol.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.JsonModel;

public class TimedRecord extends JsonModel {
    public String name;
    public long timestamp;

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        json.put("var_str1", String.valueOf(this.timestamp));
        json.put("var_str2", this.name);
        return json;
    }

    public void setNameAndTime(final String name, final long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
