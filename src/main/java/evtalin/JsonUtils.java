/*
 * Converts a list of strings to a JSON array string with Gson and back, using a TypeToken to keep
 * the element type.
 */
package evtalin;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    public static String toJson(List<String> list) {
        return new Gson().toJson(list);
    }

    public static List<String> fromJsonList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
