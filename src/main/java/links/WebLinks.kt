/*
 * Trims first, then checks, then adds a scheme if one is missing.
 */
package links

/** The address to open for a website as the backend gives it: https unless it names a scheme; throws when it is no address. */
fun toWebUrl(url: String): String {
    val address = url.trim()
    require(address.isNotEmpty() && address.none { it.isWhitespace() }) { "Not a web address: $url" }
    return if ("://" in address) address else "https://$address"
}
