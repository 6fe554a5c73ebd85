/* Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull, which only the SDK's own stubs carry and no served androidx artifact has: a marker with no behaviour. */
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
