package auto.parcelgson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for me.tatarka:auto-parcel-gson (not served by the registry): the annotation that marks
 * a value type whose generated implementation is AutoParcelGson_ plus its name. The generated
 * classes are in the tree, so no processor runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoParcelGson {
}
