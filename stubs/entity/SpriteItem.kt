// Stand-in for the SVGA player's sprite entity (not served here): keeps the sprite's image key, no frames.
package entity

import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SpriteItem(@JvmField val imageKey: String?) {
    constructor(json: JSONObject) : this(json.optString("imageKey", null))

    constructor(entity: SpriteEntity) : this(entity.imageKey)
}
