// Bridge: obfuscated names of androidx.compose.ui.platform types, handed on to the real Compose 1.7.6 types.
package androidx.compose.ui.platform

typealias e2_2 = UriHandler

typealias l2_2 = ViewConfiguration
