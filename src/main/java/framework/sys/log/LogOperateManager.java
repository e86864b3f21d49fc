/*
 * Logs each intercepted call after it returns as menu - operate, read from LogOperate on the
 * target class and on the method; an exception skips the log.
 */
package framework.sys.log;

import java.util.logging.Logger;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * 操作日志：包在名称含_log的BO方法外，方法正常返回且未调用unlog()时记录一条日志
 */
public class LogOperateManager implements MethodInterceptor {

	private static final Logger logger = Logger.getLogger(LogOperateManager.class.getName());

	private static final ThreadLocal<Boolean> unlogged = new ThreadLocal<Boolean>();

	/** 当前线程的本次调用不记日志 */
	public static void unlog(){
		unlogged.set(Boolean.TRUE);
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		// Clears a flag left on a reused thread. A nested intercepted call also clears it, so
		// unlog() must follow such calls.
		unlogged.remove();
		Object result = invocation.proceed();
		if(unlogged.get() == null){
			String menu = invocation.getThis().getClass().getAnnotation(LogOperate.class).menu();
			logger.info(menu + " - " + invocation.getMethod().getAnnotation(LogOperate.class).operate());
		}
		return result;
	}
}
