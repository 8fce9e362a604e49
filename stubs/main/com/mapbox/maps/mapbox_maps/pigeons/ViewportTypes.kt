// Stand-in for the Mapbox Flutter plugin's pigeon viewport types (Mapbox is not served): each enum keeps its raw
// number, each object the list of fields it travels as.
package com.mapbox.maps.mapbox_maps.pigeons

/**
 * Any raw number is taken here and null never comes back, unlike pigeon's generated enums, whose
 * ofRaw gives null for an unknown value.
 */
class _ViewportTransitionType(val raw: Int) {
    companion object {
        fun ofRaw(raw: Int) = _ViewportTransitionType(raw)
    }
}

class _FollowPuckViewportStateBearing(val raw: Int) {
    companion object {
        fun ofRaw(raw: Int) = _FollowPuckViewportStateBearing(raw)
    }
}

class _ViewportStateType(val raw: Int) {
    companion object {
        fun ofRaw(raw: Int) = _ViewportStateType(raw)
    }
}

/**
 * fromList keeps the list unchecked here; pigeon's data classes cast each field.
 */
class MbxEdgeInsets(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = MbxEdgeInsets(fields)
    }
}

class ScreenCoordinate(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = ScreenCoordinate(fields)
    }
}

class CameraOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = CameraOptions(fields)
    }
}

class _DefaultViewportTransitionOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _DefaultViewportTransitionOptions(fields)
    }
}

class _FlyViewportTransitionOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _FlyViewportTransitionOptions(fields)
    }
}

class _EasingViewportTransitionOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _EasingViewportTransitionOptions(fields)
    }
}

class _ViewportTransitionStorage(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _ViewportTransitionStorage(fields)
    }
}

class _OverviewViewportStateOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _OverviewViewportStateOptions(fields)
    }
}

class _FollowPuckViewportStateOptions(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _FollowPuckViewportStateOptions(fields)
    }
}

class _ViewportStateStorage(private val fields: List<Any?>) {
    fun toList() = fields

    companion object {
        fun fromList(fields: List<Any?>) = _ViewportStateStorage(fields)
    }
}
