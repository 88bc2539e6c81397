package testrunner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation used to giving a test method a score.
 * By default, the score is 0.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Score {
    /**
     * ScoreListener reads this at runtime, but only on methods without parameters.
     */
    long value() default 0;
}
