/*
 * Describes one method parameter obtained through Java reflection as a JavaValueParameter. The
 * type, raw annotations, optional name and vararg flag are fixed at construction and never change.
 * Annotation lookups are delegated to ReflectJavaAnnotations over the stored array, so each call
 * works from the same raw annotations. getName wraps the stored string in a Name only when one is
 * present, and isDefault always reports false.
 */
package app.reflect;

import java.lang.annotation.Annotation;
import java.util.List;

import javamodel.JavaValueParameter;

import names.FqName;
import names.Name;

import runtime.Intrinsics;

public final class ReflectJavaValueParameter extends ReflectJavaElement implements JavaValueParameter {
    private final ReflectJavaType type;
    private final Annotation[] reflectAnnotations;
    private final String name;
    private final boolean vararg;

    public ReflectJavaValueParameter(ReflectJavaType type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        // Only type and annotations are checked for null; name may be null and is handled by
        // getName.
        Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.reflectAnnotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public ReflectJavaAnnotation findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return ReflectJavaAnnotations.findAnnotation(this.reflectAnnotations, fqName);
    }

    @Override
    public List<ReflectJavaAnnotation> getAnnotations() {
        return ReflectJavaAnnotations.getAnnotations(this.reflectAnnotations);
    }

    @Override
    public ReflectJavaType getType() {
        return this.type;
    }

    @Override
    public boolean hasVarargs() {
        return this.vararg;
    }

    @Override
    public Name getName() {
        String name = this.name;
        // A missing name stays null; toString then prints "null" in its place, giving for example
        // "…ReflectJavaValueParameter: vararg null: " followed by the type.
        return name == null ? null : Name.fromString(name);
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ReflectJavaValueParameter.class.getName()).append(": ");
        // For a vararg parameter the text reads class name, ": vararg ", name, ": ", type; without
        // varargs the "vararg " part is left out.
        sb.append(this.hasVarargs() ? "vararg " : "").append(this.getName()).append(": ").append(this.getType());
        return sb.toString();
    }
}
