/*
 * Looks up role types: which home pages a role's type allows, and a role type's display name by
 * its code.
 */
package framework.modules.grouptype.bo;

import framework.modules.group.dao.GroupDAO;
import framework.modules.group.domain.Group;
import framework.modules.grouptype.dao.GroupTypeDAO;
import framework.modules.grouptype.domain.GroupType;
import framework.modules.homepage.domain.HomePage;
import framework.sys.basemodule.bo.BOBase;
import framework.sys.context.applicationworker.MethodID;
import framework.sys.log.LogOperate;
import framework.sys.tools.DBOperation;

import java.util.List;

/**
 * 
 * 角色类型管理
 *
 */
@LogOperate(menu = "角色类型管理")
public class GroupTypeBO extends BOBase<GroupTypeDAO, GroupType>{

	/**
	 * Set through setGroupDAO; getHomePageInfo uses it to load the role before loading its type.
	 */
	private GroupDAO groupDAO;
	
	@MethodID("getHomePageInfo")
	public List getHomePageInfo(String groupCode){
		Group group=groupDAO.findById(groupCode);
		// Uses the first group type whose groupTypeCode matches the role's type code.
		GroupType groupType= entityDAO.findByProperty("groupTypeCode", group.getGroupTypeCode()).get(0);
		// homePageAuth holds home-page codes separated by |. DBOperation.mosaicInStrSql turns it
		// into the body of the IN clause below, and the resulting rows are mapped to HomePage.
		String homePageAuthInSql = DBOperation.mosaicInStrSql("|",groupType.getHomePageAuth());
		String strSql = "select * from tHomePage where  HomePageCode in ("+homePageAuthInSql+")";
		return entityDAO.executeFind(HomePage.class,strSql);
	}
	
	public String getGroupTypeNameByCode(String groupTypeCode){
		if(groupTypeCode==null || groupTypeCode.equals("")){
			return groupTypeCode;
		}
		// Returns the input code when it is null, empty or unmatched, or when the first match has
		// no name.
		List list=entityDAO.findByProperty("groupTypeCode", groupTypeCode);
		if(list==null || list.size()==0){
			return groupTypeCode;
		}
		GroupType groupType=(GroupType)list.get(0);
		return groupType.getGroupTypeName() ==null?groupTypeCode:groupType.getGroupTypeName();
	}
	
	public GroupDAO getGroupDAO() {
		return groupDAO;
	}
	public void setGroupDAO(GroupDAO groupDAO) {
		this.groupDAO = groupDAO;
	}
}
