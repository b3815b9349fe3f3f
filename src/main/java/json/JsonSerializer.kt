/*
 * Every call builds a fresh Gson with default settings and returns its output.
 */
package json

import com.google.gson.Gson

/** Writes a request value as a JSON string, for the parameters that carry JSON. */
class JsonSerializer {
    fun serialize(value: Any): String = Gson().toJson(value)
}
