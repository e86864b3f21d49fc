/*
 * Loads an org's departments sorted by code, which gives tree order (for example T1A, T1A1, T1B);
 * by default written-off ones are left out.
 */
package framework.modules.department.dao;

import framework.modules.department.domain.Department;
import framework.sys.basemodule.dao.DAOBase;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DepartmentDAO extends DAOBase<Department> {

	/** 单位下未注销的部门，按部门编码排序即为树的顺序 */
	public List getDepartmentTreeByOrgCode(String orgCode){
		return getDepartmentTreeByOrgCode(orgCode, false);
	}

	/** includeWriteoff为true时包括已注销(SJZT_03)的部门 */
	public List getDepartmentTreeByOrgCode(String orgCode, boolean includeWriteoff){
		Criteria criteria = getSession().createCriteria(Department.class)
			.add(Restrictions.eq("deptEnprCode", orgCode)).addOrder(Order.asc("deptCode"));
		if(!includeWriteoff){
			// ne also drops rows whose flag is null, since SQL <> never matches null.
			criteria.add(Restrictions.ne("deptCheckFlag", "SJZT_03"));
		}
		return criteria.list();
	}
}
