package com.elnorix.nsdk.playback

import android.graphics.Bitmap

/** Turns a frame's encoded image bytes into a [Bitmap]. */
typealias ImageDecoder = (ByteArray) -> Bitmap
