/*
 * Code that uses these aliases works with the org.json classes directly, with no wrapper.
 */
package json

// The project's JSON names for the Android platform's org.json.
typealias JsonObject = org.json.JSONObject
typealias JsonArray = org.json.JSONArray
typealias JsonException = org.json.JSONException
