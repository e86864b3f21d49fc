/*
 * Runtime retention lets reflection read the ID, as JobsTest does.
 */
package framework.sys.context.applicationworker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务方法的标识
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodID {
	String value();
}
