package app.hints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type or a whole package with a {@link ScopeKind}.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface ScopeHint {

    enum ScopeKind {
        NATIVE_ONLY,
        FULL;
    }

    // CLASS retention keeps the hint in class files but hides it from runtime reflection.
    ScopeKind value();
}
