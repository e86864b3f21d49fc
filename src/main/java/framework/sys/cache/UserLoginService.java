/*
 * Static, thread-shared map of user ID to enabled flag; a repeated ID overwrites, and a null ID
 * throws.
 */
package framework.sys.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 登录用户缓存：记录每个登录用户是否可用
 */
public class UserLoginService {

	private static Map<String, Boolean> loginUsers = new ConcurrentHashMap<String, Boolean>();

	public static void activateLoginUser(String userID, boolean enable){
		loginUsers.put(userID, enable);
	}
}
