package app.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record that can be written as a JSON object; subclasses put their own keys into the object
 * that this base returns.
 */
public class JsonModel {

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
