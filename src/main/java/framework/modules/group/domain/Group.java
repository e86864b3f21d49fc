/*
 * Role mapped to tGroup; groupTypeCode links the role to a GroupType, which decides its home
 * pages. groupCheckFlag can only be set, and a saved role is expected to carry SJZT_01.
 */
package framework.modules.group.domain;

/**
 * 角色，表tGroup
 */
public class Group {

	private String groupCode;
	private String groupName;
	private String groupTypeCode;
	private String groupCheckFlag;

	public String getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupTypeCode() {
		return groupTypeCode;
	}
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}
	public void setGroupCheckFlag(String groupCheckFlag) {
		this.groupCheckFlag = groupCheckFlag;
	}
}
