package app.selector

/**
 * Options of a picker screen. Empty strings mean "not set": an empty outputDir stores camera
 * shots through MediaStore (Android Q on), an empty outputFileName gets a generated IMG_ name.
 */
class PickerConfig {
    var outputFileName = ""
    var keepOriginalName = false
    var outputDir = ""
    var mimeType = "image/jpeg"
    var cameraFormat = ".jpg"
    var frontCamera = false
    /** Where the last camera shot goes; set just before the camera starts. */
    var cameraPath: String? = null
}
