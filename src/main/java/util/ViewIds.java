package util;

/** Names that a platform view's channels take from the view's id. */
public final class ViewIds {
    private ViewIds() {
    }

    /** The prefix followed by the view's id, as in "flutter_scanning_3". */
    public static String uniqueName(int viewId, String prefix) {
        return prefix + viewId;
    }
}
