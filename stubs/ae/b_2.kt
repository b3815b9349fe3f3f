// Bridge: the obfuscated name of Gson's @SerializedName, handed on to the real annotation.
package ae

typealias b_2 = com.google.gson.annotations.SerializedName
