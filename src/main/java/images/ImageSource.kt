package images

/** An image to show, by its address. */
class ImageSource(val url: String)
