/*
 * Role type that exposes only its name and its home page codes.
 */
package framework.modules.grouptype.domain;

/**
 * 角色类型，表tGroupType；homePageAuth为以"|"分隔的主页编码
 */
public class GroupType {

	private String groupTypeCode;
	private String groupTypeName;
	private String homePageAuth;

	public String getGroupTypeName() {
		return groupTypeName;
	}
	public String getHomePageAuth() {
		return homePageAuth;
	}
}
