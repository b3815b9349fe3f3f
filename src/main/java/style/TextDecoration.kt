/*
 * An alias so that code can name the Compose TextDecoration without its full package.
 */
package style

typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration
