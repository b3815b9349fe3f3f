/*
 * Viewer pages are built either from a bare address or from a company document, whose address and
 * name are copied over.
 */
package images

import ru.evdalio.ujin20.feature.market.api.CompanyDocument

/** One page of an image viewer: the file's address and, for documents, its name. */
class ImageItem(val url: String, val name: String? = null) {
    constructor(document: CompanyDocument) : this(document.url, document.name)
}
