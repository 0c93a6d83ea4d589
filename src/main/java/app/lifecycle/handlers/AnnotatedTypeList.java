/*
 * Pairs an AnnotationMap with an untyped list of qualifiers, keeping both references exactly as
 * passed.
 */
package app.lifecycle.handlers;

import java.util.ArrayList;

public final class AnnotatedTypeList {
    public final AnnotationMap annotationMap;
    public final ArrayList qualifiers;

    public AnnotatedTypeList(AnnotationMap annotationMap, ArrayList arrayList) {
        this.annotationMap = annotationMap;
        this.qualifiers = arrayList;
    }
}
