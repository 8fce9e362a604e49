/*
 * Exposes the current annotations and the removed ones, each as an untyped list.
 */
package annotation;

import java.util.ArrayList;

public interface AnnotationSource {
    ArrayList getAnnotations();

    ArrayList getRemovedAnnotations();
}
