/*
 * Manages roles (groups): creating, modifying and deleting them together with their permission row
 * in tacl, and looking up role names and permission XML. Creating and modifying a role write the
 * permission XML into the Acl CLOB the same way: flush, refresh under LockMode.UPGRADE, then
 * stream the text into the Oracle CLOB. Deletion is refused while any user row still references
 * the role. The DAOs and the menu service are supplied through setters.
 */
package framework.modules.group.bo;

import framework.modules.acl.dao.AclDAO;
import framework.modules.acl.domain.Acl;
import framework.modules.group.dao.GroupDAO;
import framework.modules.group.domain.Group;
import framework.modules.user.dao.UserDAO;
import framework.sys.basemodule.bo.BOBase;
import framework.sys.cache.SysMenuServiceImpl;
import framework.sys.context.applicationworker.MethodID;
import framework.sys.log.LogOperate;
import framework.sys.log.LogOperateManager;

import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.List;

import oracle.sql.CLOB;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.lob.SerializableClob;

@LogOperate(menu="角色管理")
public class GroupBO extends BOBase<GroupDAO, Group> {

    private SysMenuServiceImpl sysMenuService;

/**
 * @return the sysMenuService
 */
public SysMenuServiceImpl getSysMenuService() {
	return sysMenuService;
}

/**
 * @param sysMenuService the sysMenuService to set
 */
public void setSysMenuService(SysMenuServiceImpl sysMenuService) {
	this.sysMenuService = sysMenuService;
}

/**
     * Method Name: saveGroup_log_trans
     * ------------------------------------------------------
     * Description: 新增角色，添加角色数据，并根据参数保存角色的权限
     * @param group：此次保存的 Group 对象
     * @param aclAuthID：权限的xml串
     * @return 返回操作状态的提示信息
     */
    @MethodID("saveGroup")
    @LogOperate(operate="新增角色")
    public String saveGroup_log_trans(Group group,String aclAuthID){
        // Stays null on success. A message is returned only when the role code is empty or already
        // exists.
        String returnTips = null;
        if ((group != null) && (group.getGroupCode() != null) && !group.getGroupCode().equals("")) {
            //如果group.groupcode的已经存在在group里，则返回不能重新添加，让用户进行修改权限的操作
            Group groupTemp = entityDAO.findById(group.getGroupCode());
            if (groupTemp == null) {
                group.setGroupCheckFlag("SJZT_01");
                entityDAO.save(group);
                Acl acl = new Acl();
                // The CLOB starts as a placeholder. The real XML is written through the database
                // CLOB after the row has been flushed and reloaded.
                acl.setAclauthId(Hibernate.createClob(" "));
                acl.setAclownerId(group.getGroupCode());
                acl.setAclauthType("AUTH_PAGE");
                acl.setAclcheckFlag("01");
                acl.setAclownerType("AUTH_GROUP");
                aclDAO.attachDirty(acl);
                aclDAO.flush();
                // The flush inserts the row, and the refresh reloads it under an upgrade lock
                // (SELECT ... FOR UPDATE). After that, getAclauthId wraps the database's own CLOB
                // rather than the placeholder.
                aclDAO.refresh(acl, LockMode.UPGRADE);
                try {
                    SerializableClob cb = (SerializableClob) acl.getAclauthId();
                    Clob wrapClob = cb.getWrappedClob();
                    // The XML is written only when the wrapped value is an oracle.sql.CLOB. With
                    // any other Clob type nothing is written and the placeholder remains.
                    if (wrapClob instanceof CLOB)  {
                    	CLOB clob = (CLOB) wrapClob;
                    	Writer writer = clob.getCharacterOutputStream();
                    	writer.write(aclAuthID);
                    	writer.close();
                    }
                } catch (Exception e) {
                	// Checked I/O and SQL exceptions from the stream are rethrown as unchecked
                	// exceptions.
                	throw new RuntimeException(e);
                }
            } else {
                LogOperateManager.unlog();
                returnTips = "角色编码已存在！";
            }
        } else {
            returnTips = "当前保存的角色数据异常！";
        }
        return returnTips;
    }

    @MethodID("delete_withcheck")
    @LogOperate(operate="删除角色")
    public String delete_withcheck_log_trans(String groupCode) {
        String returnTips = null;
        if (canDeleteGroup(groupCode)) {
            // Removes the group row and then its tacl rows, matched by ACLOwnerID. The code is
            // quoted through escapeSqlLiteral, so a'b appears in the SQL as 'a''b'.
            String deleteSql ="delete from tGroup where GroupCode = '"+escapeSqlLiteral(groupCode)+"'";
            entityDAO.executeSql(deleteSql);
            deleteSql ="delete from tacl where ACLOwnerID = '"+escapeSqlLiteral(groupCode)+"'";
            aclDAO.executeSql(deleteSql);
        } else {
            returnTips = "当前角色还有对应的用户，不允许删除!";
        }
        return returnTips;
    }
    private AclDAO aclDAO;
    private UserDAO userDAO;
    private boolean canDeleteGroup(String groupCode) {
        boolean deleteFlag = false;
        BigDecimal count =(BigDecimal) userDAO.executeFindUnique("select count(*) from tuser where UserGroupCode ='" + escapeSqlLiteral(groupCode) + "'");
        // count(*) is cast to BigDecimal, the type Oracle returns for NUMBER values. Any user
        // whose UserGroupCode is this role makes the result false.
        if (count.intValue() == 0) {    // 没有用户使用该角色时才允许删除
            deleteFlag = true;
        }
        return deleteFlag;
    }
    // 将单引号转义，使值可以安全地放入SQL字符串字面量中
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    @MethodID("getGroupWithAclAuthID")
    public List getGroupWithAclAuthID(String groupCode) {
        // Returns a fixed two-element list: index 0 holds the Group and index 1 the permission XML
        // from the menu service, with null replaced by an empty string.
        List list_return = new ArrayList();
        Group group = findById(groupCode);
        String strAuthIDXml = sysMenuService.getMenuByGroupCode(groupCode);
        list_return.add(group);
        list_return.add(strAuthIDXml==null?"":strAuthIDXml);
        return list_return;
    }
    @MethodID("modifyGroup")
    @LogOperate(operate="修改角色")
    
      public void modifyGroup_log_trans(Group obj, String aclAuthID)  {
        entityDAO.attachDirty(obj);
        // Takes the first Acl whose aclownerId equals the group code. Its CLOB is then overwritten
        // with aclAuthID using the same flush, locked refresh and stream steps as
        // saveGroup_log_trans.
        Acl acl = aclDAO.findByProperty("aclownerId", obj.getGroupCode()).get(0);
        aclDAO.flush();
        aclDAO.refresh(acl, LockMode.UPGRADE);
        try {
            SerializableClob cb = (SerializableClob) acl.getAclauthId();
            Clob wrapClob = cb.getWrappedClob();
            if (wrapClob instanceof CLOB)  {
            	CLOB clob = (CLOB) wrapClob;
            	Writer writer = clob.getCharacterOutputStream();
            	writer.write(aclAuthID);
            	writer.close();
            }
        } catch (Exception e) {
        	throw new RuntimeException(e);
        }
    }
    /**
     * Returns the role name, or the input itself when the input is null or empty, the code is
     * unknown, or the role has no name.
     */
    public String getGroupNameByGroupCode(String strId){
		if(strId==null || strId.equals("")){
			return strId;
		}
		Group tgroup=entityDAO.findById(strId);
		if(tgroup == null){
			return strId;
		}else{
			return tgroup.getGroupName() ==null?strId:tgroup.getGroupName();
		}
	}
	public AclDAO getAclDAO() {
		return aclDAO;
	}
	public void setAclDAO(AclDAO aclDAO) {
		this.aclDAO = aclDAO;
	}
	public UserDAO getUserDAO() {
		return userDAO;
	}
	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}
}
