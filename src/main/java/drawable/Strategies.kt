/*
 * Declares two ViewStrategy types that add nothing of their own.
 */
package drawable

import strategy.ViewStrategy

class DefaultStrategy : ViewStrategy

class ListStrategy : ViewStrategy
