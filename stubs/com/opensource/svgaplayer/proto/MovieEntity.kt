// Stand-in for the SVGA player's protobuf movie entity (not served here): holds the decoded movie's parts; the parser stand-in never builds one.
package com.opensource.svgaplayer.proto

import okio.ByteString

class MovieEntity(
    @JvmField val params: MovieParams? = null,
    @JvmField val images: Map<String, ByteString>? = null,
    @JvmField val sprites: List<SpriteEntity>? = null,
    @JvmField val audios: List<AudioEntity>? = null,
)

class MovieParams(
    @JvmField val viewBoxWidth: Float? = null,
    @JvmField val viewBoxHeight: Float? = null,
    @JvmField val fps: Int? = null,
    @JvmField val frames: Int? = null,
)

class SpriteEntity(@JvmField val imageKey: String? = null)

class AudioEntity(
    @JvmField val audioKey: String? = null,
    @JvmField val startFrame: Int? = null,
    @JvmField val endFrame: Int? = null,
    @JvmField val startTime: Int? = null,
    @JvmField val totalTime: Int? = null,
)
