/*
 * Hibernate-mapped department row looked up by its code; deptEnprCode names the owning org, and
 * DepartmentDAO filters and sorts on these properties.
 */
package framework.modules.department.domain;

/**
 * 部门，表tDepartment
 */
public class Department {

	private String deptCode;
	private String deptName;
	private String deptEnprCode;
	/**
	 * Unique within one org: JobsTest expects a clash to be refused, while A1 and B1 in different
	 * orgs may both use 1.
	 */
	private String deptDisplayCode;
	/** 新部门为正常状态 */
	private String deptCheckFlag = "SJZT_01";

	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getDeptEnprCode() {
		return deptEnprCode;
	}
	public void setDeptEnprCode(String deptEnprCode) {
		this.deptEnprCode = deptEnprCode;
	}
	public String getDeptDisplayCode() {
		return deptDisplayCode;
	}
	public void setDeptDisplayCode(String deptDisplayCode) {
		this.deptDisplayCode = deptDisplayCode;
	}
}
