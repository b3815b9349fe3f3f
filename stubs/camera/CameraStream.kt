// Stand-in for the camera's live preview stream, a device: it shows no video and only records, in
// `reports`, that the stream was started on a URL or stopped.
package camera

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CameraStream @Inject constructor() {
    val reports = mutableListOf<String>()
    private var url: String? = null

    fun start(url: String) {
        this.url = url
        reports += "started $url"
    }

    fun stop() {
        if (url == null) return
        url = null
        reports += "stopped"
    }
}
