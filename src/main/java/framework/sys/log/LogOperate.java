/*
 * Read at runtime by LogOperateManager, which joins menu and operate with a dash, e.g. 部门管理 -
 * 部门新增; both default to empty.
 */
package framework.sys.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志：类上标注菜单，方法上标注操作
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface LogOperate {
	String menu() default "";
	String operate() default "";
}
