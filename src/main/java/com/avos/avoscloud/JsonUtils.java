/*
 * Converts between Java collections and org.json values. toJsonValue builds a JSONObject from a
 * Map and a JSONArray from an Iterable. toMap, toList and fromJsonValue go the other way and
 * recurse into nesting, turning each JSONObject into a HashMap, each JSONArray into an ArrayList
 * and JSONObject.NULL into null.
 */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
  public static Object toJsonValue(Object value) throws JSONException {
    if (value instanceof Map) {
      JSONObject jsonObj = new JSONObject();
      // Keys become strings through toString, so a null key throws NullPointerException. Values
      // are converted recursively.
      for (Object key : ((Map) value).keySet()) {
        jsonObj.put(key.toString(), toJsonValue(((Map) value).get(key)));
      }
      return jsonObj;
    } else if (value instanceof Iterable) {
      JSONArray jsonArr = new JSONArray();
      for (Object o : (Iterable) value) {
        jsonArr.put(o);
      }
      return jsonArr;
    }
    // Anything that is neither a Map nor an Iterable, including null and strings, is returned
    // unchanged.
    return value;
  }

  public static String mapToJsonString(Map<String, Object> data) {
    return new JSONObject(data).toString();
  }
  
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static List toList(JSONArray jArray) throws JSONException {
    List ret = new ArrayList();
    // Example: [1, {"a":null}] becomes a list holding 1 and a map from "a" to null.
    for (int i = 0; i < jArray.length(); ++i) {
      ret.add(fromJsonValue(jArray.get(i)));
    }
    return ret;
  }

  public static Map<String, Object> parseMap(String json) throws JSONException {
    return toMap(new JSONObject(json));
  }

  public static  Map<String, Object> getMap(JSONObject jObj, String key) throws JSONException {
    return toMap(jObj.getJSONObject(key));
  }
  
  /**
   * names() is null for an object with no keys; a null jo counts as empty.
   */
  public static boolean isNullOrEmpty(JSONObject jo) {
    return jo == null || jo.names() == null;
  }
  
  private static Object fromJsonValue(Object jVal) throws JSONException {
    // An identity check is enough because JSONObject.NULL is a single shared sentinel.
    if (jVal == JSONObject.NULL)
      jVal = null;
    else if (jVal instanceof JSONObject) {
      jVal = toMap((JSONObject) jVal);
    } else if (jVal instanceof JSONArray) {
      jVal = toList((JSONArray) jVal);
    }
    return jVal;
  }
  
  public static Map<String, Object> toMap(JSONObject jObj) throws JSONException {
    Map<String, Object> results = new HashMap<String, Object>();
    // The result is a HashMap, so the key order of the source object is not kept.
    for (Iterator keys = jObj.keys(); keys.hasNext();) {
      String key = (String) keys.next();
      Object jVal = jObj.get(key);
      jVal = fromJsonValue(jVal);
      results.put(key, jVal);
    }
    return results;
  }
}
