// Stand-in for GrowingIO's instrumentation.Instrumented, the marker its build plugin puts on
// methods it has instrumented with VdsAgent hooks. It carries no behaviour.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
