// Stand-in for CountryPicker (com.sahooz.library.countrypicker.Country): a country read back from its JSON form.
package com.sahooz.library.countrypicker;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {

    public String name;

    /** Returns null when the text is not a JSON object. */
    public static Country fromJson(String json) {
        try {
            Country country = new Country();
            country.name = new JSONObject(json).optString("name");
            return country;
        } catch (JSONException e) {
            return null;
        }
    }
}
