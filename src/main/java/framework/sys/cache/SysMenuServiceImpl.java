/*
 * Reads a role's permission XML by finding ACL rows whose aclownerId equals the group code and
 * turning the first row's Clob into a String.
 */
package framework.sys.cache;

import framework.modules.acl.dao.AclDAO;
import framework.modules.acl.domain.Acl;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.List;

/**
 * 菜单权限服务：角色的权限xml保存在tacl中
 */
public class SysMenuServiceImpl {

	private AclDAO aclDAO;

	/** 返回角色的权限xml，角色没有权限记录时返回null */
	public String getMenuByGroupCode(String groupCode){
		List<Acl> list = aclDAO.findByProperty("aclownerId", groupCode);
		if(list.isEmpty()){
			return null;
		}
		Clob clob = list.get(0).getAclauthId();
		try {
			// getSubString is 1-based, so this copies the whole Clob; the int cast truncates
			// lengths past the int range.
			return clob == null ? null : clob.getSubString(1, (int) clob.length());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void setAclDAO(AclDAO aclDAO) {
		this.aclDAO = aclDAO;
	}
}
