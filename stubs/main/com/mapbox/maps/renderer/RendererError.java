// Stand-in for a Mapbox renderer error (Mapbox is not served; a renderer is not rebuilt).
package com.mapbox.maps.renderer;

public enum RendererError { EGL_ERROR, UNKNOWN }
