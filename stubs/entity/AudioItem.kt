// Stand-in for the SVGA player's audio entity (not served here): the audio key and its loaded sound id.
package entity

import com.opensource.svgaplayer.proto.AudioEntity

class AudioItem(entity: AudioEntity) {
    @JvmField
    val audioKey: String? = entity.audioKey

    @JvmField
    var soundId: Int? = null
}
