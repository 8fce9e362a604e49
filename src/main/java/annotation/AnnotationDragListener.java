package annotation;

/**
 * <P>Listener for annotation drag directives and completion
 */
public interface AnnotationDragListener {
    /**
     * Each callback receives the annotation being dragged.
     */
    void onAnnotationDrag(Annotation item);

    void onAnnotationDragStarted(Annotation item);

    void onAnnotationDragFinished(Annotation item);
}
