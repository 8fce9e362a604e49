// Stand-in for a Mapbox renderer event (Mapbox is not served; a renderer is not rebuilt).
package com.mapbox.maps.renderer;

public final class RenderEvent {}
