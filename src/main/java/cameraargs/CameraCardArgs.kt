package cameraargs

import java.io.Serializable

/** The camera card's argument: the camera to preview and the ids the camera list was filtered to (empty: all). */
data class CameraCardArgs(val cameraId: Long, val filteredIds: List<Long>? = null) : Serializable
