/*
 * Department operations for one enterprise: tree queries, add, modify, delete and write-off, all
 * run through the inherited entityDAO. Each write method first runs a check query. On a conflict
 * it calls LogOperateManager.unlog() and returns a message; otherwise it writes and returns an
 * empty string, so callers treat "" as success. Delete and write-off treat a department's code as
 * the prefix of its subordinates' codes.
 */
package framework.modules.department.bo;

import framework.modules.department.dao.DepartmentDAO;
import framework.modules.department.domain.Department;
import framework.sys.basemodule.bo.BOBase;
import framework.sys.context.applicationworker.MethodID;
import framework.sys.log.LogOperate;
import framework.sys.log.LogOperateManager;

import java.util.List;

@LogOperate(menu="部门管理")
public class DepartmentBO extends BOBase<DepartmentDAO, Department>{

	/**
	 * Methdos Name: getDepartmentTree
	 * <br>------------------------------------------------------
	 * <br>Description: 根据当前机构的orgcode，获取当前机构下的部门树信息
	 * @param strOrgCode 当前机构编码
	 * @return List：返回的是获取的树型的数据
	 */
	@MethodID("getDepartmentTree")
	public List getDepartmentTree(String strOrgCode){
		return entityDAO.getDepartmentTreeByOrgCode(strOrgCode);
	}
	
	/**
	 * Methdos Name: getDepartmentAllTree
	 * <br>------------------------------------------------------
	 * <br>Description: 根据当前机构的orgcode，获取当前机构下的所有部门树信息，包括已经注销的
	 * @param strOrgCode 当前机构编码
	 * @return List：返回的是获取的树型的数据
	 */
	@MethodID("getDepartmentAllTree")
	public List getDepartmentAllTree(String strOrgCode){
		// Runs the same DAO query as getDepartmentTree, with the extra flag set to true; that flag
		// is the only difference between the two methods.
		return entityDAO.getDepartmentTreeByOrgCode(strOrgCode,true);
	}
	
	/**
	 * Method Name: addNewDepartment_log_trans
	 * ------------------------------------------------------
	 * Description: 部门新增日志
	 * @param dept 部门的数据
	 * @return 返回值：返回操作的提示信息
	 */
	@MethodID("addNewDepartment")
	@LogOperate(operate="部门新增")
	public String addNewDepartment_log_trans(Department dept){
		// The display code only has to be unique within one enterprise (deptEnprCode), so the same
		// display code may exist under another enterprise.
		List list =  entityDAO.executeFind("SELECT deptCode FROM tDepartment WHERE deptEnprCode=? AND deptDisplayCode=?", dept.getDeptEnprCode(), dept.getDeptDisplayCode());
		
		if(list!=null && list.size()>0){     //部门编号已存在
		    LogOperateManager.unlog();
			return "该单位内已存在编号为" + dept.getDeptDisplayCode() + "的部门";
		}
		entityDAO.save(dept);
		
		return "";
	}
	
	/**
	 * Methdos Name: modifyDepartment_log_trans
	 * <br>------------------------------------------------------
	 * <br>Description: 部门修改日志
	 * @param dept 部门的数据
	 * @return 返回值：返回操作状态的提示信息
	 */
	@MethodID("modifyDepartment")
	@LogOperate(operate="部门修改")
	public String modifyDepartment_log_trans(Department dept){
		// The deptCode<>? condition leaves the department being edited out of the check, so saving
		// it with its unchanged display code is not reported as a duplicate.
		List list =  entityDAO.executeFind("SELECT deptCode FROM tDepartment WHERE deptEnprCode=? AND deptCode<>? AND deptDisplayCode=?", dept.getDeptEnprCode(), dept.getDeptCode(), dept.getDeptDisplayCode());
		if(list!=null && list.size()>0){     //该单位内已存在编号为**的部门
		    LogOperateManager.unlog();
			return "该单位内已存在编号为" + dept.getDeptDisplayCode() + "的部门";
		}
		entityDAO.attachDirty(dept);
		return "";
	}
	
	/**
	 * Methdos Name: deleteDepartment_log_trans
	 * <br>------------------------------------------------------
	 * <br>Description: 部门删除，该方法会判断当前删除的节点下面有无部门相关的资产数据，无资产时连同下级部门一起删除
	 * @param deptCode 部门编码
	 * @return 返回操作的提示信息
	 */
	@MethodID("deleteDepartment")
	@LogOperate(operate="部门删除")
	public String deleteDepartment_log_trans(String deptCode){
		Department dept = entityDAO.findById(deptCode);
		// The LIKE prefix covers the department and everything below it. For code 0101 the pattern
		// 0101% matches assets in 0101, 010101 and 010102, so an asset anywhere in the subtree
		// blocks the deletion.
		Boolean assetFind = entityDAO.executeFindExists("SELECT assetRegAssetNo FROM tAssetRegist WHERE assetRegEnprCode=? AND assetRegDeptCode LIKE ?", dept.getDeptEnprCode(),  dept.getDeptCode() + "%");
		if(assetFind){
		    LogOperateManager.unlog();
			return "该部门关联有资产数据，请将资产转移到其他部门再删除";
		}
		// Uses the same prefix pattern, so the department and all its subordinate departments are
		// removed in one statement.
		entityDAO.executeSql("DELETE FROM tDepartment WHERE deptEnprCode=? AND deptCode LIKE ?", dept.getDeptEnprCode(), dept.getDeptCode() + "%");
		return "";
	}
	
	/**
	 * Methdos Name: writeoffDepartment_log_trans
	 * <br>------------------------------------------------------
	 * <br>Description: 部门注销日志
	 * @param deptCode 部门编码
	 * @return 返回操作的提示信息
	 */
	@MethodID("writeoffDepartment")
	@LogOperate(operate="部门注销")
	public String writeoffDepartment_log_trans(String deptCode){
		Department dept = entityDAO.findById(deptCode);
		// The pattern code + "_%" needs at least one more character. For 0101 it matches 010101
		// but not 0101 itself, and any such child whose flag differs from SJZT_03 blocks the
		// write-off.
		Boolean childFind = entityDAO.executeFindExists("SELECT deptCode FROM tDepartment WHERE deptEnprCode=? AND deptCode LIKE ? AND DeptCheckFlag<>'SJZT_03'", dept.getDeptEnprCode(),  dept.getDeptCode() + "_%");
		if(childFind){
		    LogOperateManager.unlog();
			return "该部门关联有下级部门，请先注销下级部门再操作";
		}
		entityDAO.executeSql("UPDATE tDepartment SET DeptCheckFlag='SJZT_03' WHERE deptCode = ?", dept.getDeptCode());
		return "";
	}
	
	/**
	 * Returns the input itself when no name can be found: for null or empty input, an unknown
	 * code, or a department with a null name.
	 */
	public String getDeptNameByDeptCode(String strId){
		if(strId==null || strId.equals("")){
			return strId;
		}
		Department department = entityDAO.findById(strId);
		if(department == null){
			return strId;
		}else{
			return department.getDeptName() ==null?strId:department.getDeptName();
		}
	}
}
