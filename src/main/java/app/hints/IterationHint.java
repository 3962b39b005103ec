package app.hints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-level hint on a local variable that names the iteration style to use for it.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.LOCAL_VARIABLE)
public @interface IterationHint {

    enum IterationKind {
        JAVA_ITERATOR,
        FAST_ENUMERATION}

    /**
     * Required element; SOURCE retention means the compiler discards this hint, so class files
     * never carry it.
     */
    IterationKind value();
}
