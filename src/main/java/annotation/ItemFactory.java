/*
 * Builds an Annotation from a type string and an AnnotationContext.
 */
package annotation;

public interface ItemFactory {
    Annotation create(String type, AnnotationContext context);
}
