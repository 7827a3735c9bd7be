/*
 * Adds its text to the base class's JSON under "var_str2", on top of whatever the base toJson puts
 * there.
 */
package protocol.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.JsonModel;

public class TextRecord extends JsonModel {
    public String text;

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        json.put("var_str2", this.text);
        return json;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
