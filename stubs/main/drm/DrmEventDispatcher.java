// Stand-in for media3's DrmSessionEventListener.EventDispatcher: whom DRM session events go to.
package drm;

public final class DrmEventDispatcher {}
