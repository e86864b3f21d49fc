/*
 * User row looked up by account, with the password kept as given. userCheckFlag can only be set,
 * and JobsTest expects SJZT_01 after saving and SJZT_04 once disabled; userGroupCode may be null
 * for a user without a role.
 */
package framework.modules.user.domain;

/**
 * 用户，表tuser
 */
public class User {

	private String userAccount;
	private String userName;
	private String userPassword;
	private String userCheckFlag;
	private String userGroupCode;

	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public void setUserCheckFlag(String userCheckFlag) {
		this.userCheckFlag = userCheckFlag;
	}
	public void setUserGroupCode(String userGroupCode) {
		this.userGroupCode = userGroupCode;
	}
}
