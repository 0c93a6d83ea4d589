/*
 * Groups a classifier name holder, its annotations and a type parameter descriptor into one
 * immutable value. All three references are stored as passed, with no null checks.
 */
package app.lifecycle.handlers;

import annotations.Annotations;

import descriptors.TypeParameterDescriptor;

import typemodel.FqNameHolder;

public final class TypeHolder {
    public final FqNameHolder classifier;
    public final Annotations annotations;
    public final TypeParameterDescriptor typeArguments;

    public TypeHolder(FqNameHolder fqNameHolder, Annotations annotations, TypeParameterDescriptor typeParameterDescriptor) {
        this.classifier = fqNameHolder;
        this.annotations = annotations;
        this.typeArguments = typeParameterDescriptor;
    }
}
