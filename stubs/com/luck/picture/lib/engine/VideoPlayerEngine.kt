// Stand-in for PictureSelector's video player engine (not served here): keeps its listeners; plays nothing.
package com.luck.picture.lib.engine

import java.util.concurrent.CopyOnWriteArrayList

class VideoPlayerEngine {
    val listeners = CopyOnWriteArrayList<Any?>()
}
