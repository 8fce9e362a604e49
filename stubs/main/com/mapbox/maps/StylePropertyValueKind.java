// Stand-in for Mapbox's StylePropertyValueKind (Mapbox maps is not served): how a style property's value is given.
package com.mapbox.maps;

public enum StylePropertyValueKind {
    UNDEFINED, CONSTANT, EXPRESSION, TRANSITION
}
