/*
 * A request body naming a render format, and an empty documents response type.
 */
package ru.evdalio.profile.data.entity.response.documents

/** The request for one document's file: the format to render it in. */
data class DocumentDownloadBodyApi(val format: String)

class ProfileDocumentsResponse
