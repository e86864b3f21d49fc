/*
 * Demonstrates the BOs end to end. It loads the Spring context, adds departments (one with a
 * clashing display code) and prints the ORG1 tree, adds a role twice, adds a user, disables it and
 * tries a wrong password, then prints name and page lookups, so rejection messages show in the
 * output.
 */
package framework;

import framework.modules.department.bo.DepartmentBO;
import framework.modules.department.domain.Department;
import framework.modules.group.bo.GroupBO;
import framework.modules.group.domain.Group;
import framework.modules.homepage.bo.HomePageBO;
import framework.modules.user.bo.UserBO;
import framework.modules.user.domain.User;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 示例：加载applicationContext.xml，用示例数据调用各BO并打印结果
 */
public class Example {

	/** Spring、Hibernate只显示警告，操作日志照常显示 */
	private static final Logger libraryLogger = Logger.getLogger("org");

	public static void main(String[] args) {
		// The level is set on the parent logger named org, so INFO records from loggers below it
		// are dropped, while LogOperateManager's logger sits under framework and still prints; the
		// static field holds a strong reference so the level is not lost.
		libraryLogger.setLevel(Level.WARNING);
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		DepartmentBO departmentBO = (DepartmentBO) context.getBean("departmentBO");
		// Success yields an empty message, which the brackets make visible.
		System.out.println("新增部门01: [" + departmentBO.addNewDepartment_log_trans(department("01", "总部", "1")) + "]");
		System.out.println("新增部门0101: [" + departmentBO.addNewDepartment_log_trans(department("0101", "财务部", "2")) + "]");
		System.out.println("新增部门0102: [" + departmentBO.addNewDepartment_log_trans(department("0102", "人事部", "3")) + "]");
		// Display code 2 is already held by 0101 in ORG1, so this prints the duplicate-code
		// message and 0103 is not stored.
		System.out.println("新增部门0103(编号2): " + departmentBO.addNewDepartment_log_trans(department("0103", "行政部", "2")));
		// Sorted by department code, so 0101 and 0102 follow 01.
		for (Object o : departmentBO.getDepartmentTree("ORG1")) {
			Department dept = (Department) o;
			System.out.println("部门树: " + dept.getDeptCode() + " " + dept.getDeptName());
		}

		GroupBO groupBO = (GroupBO) context.getBean("groupBO");
		Group group = new Group();
		group.setGroupCode("ADMIN");
		group.setGroupName("系统管理员");
		group.setGroupTypeCode("GT1");
		System.out.println("新增角色ADMIN: " + groupBO.saveGroup_log_trans(group, "<menus/>"));
		// Same code again, so this is rejected with the existing-code message instead of null.
		System.out.println("再次新增角色ADMIN: " + groupBO.saveGroup_log_trans(group, "<menus/>"));
		System.out.println("角色ADMIN的名称: " + groupBO.getGroupNameByGroupCode("ADMIN"));

		UserBO userBO = (UserBO) context.getBean("userBO");
		User user = new User();
		user.setUserAccount("zhangsan");
		user.setUserName("张三");
		user.setUserPassword("123456");
		user.setUserGroupCode("ADMIN");
		System.out.println("新增用户zhangsan: " + userBO.saveUser_log_trans(user));
		userBO.restrictUser_log_trans("zhangsan", false);
		// User has no getter for its check flag, so the flag is read straight from tuser through
		// JDBC.
		System.out.println("禁用用户zhangsan后的状态: " + new JdbcTemplate((DataSource) context.getBean("dataSource"))
				.queryForObject("SELECT UserCheckFlag FROM tuser WHERE UserAccount=?", String.class, "zhangsan"));
		System.out.println("用旧密码错误修改密码: " + userBO.changePassword__log_trans("zhangsan", "000000", "654321"));
		System.out.println("用户zhangsan的姓名: " + userBO.getUserNameByUserID("zhangsan"));

		HomePageBO homePageBO = (HomePageBO) context.getBean("homePageBO");
		System.out.println("主页HP1的地址: " + homePageBO.getPageUrl("HP1"));
		context.close();
	}

	private static Department department(String deptCode, String deptName, String displayCode) {
		Department dept = new Department();
		dept.setDeptCode(deptCode);
		dept.setDeptName(deptName);
		dept.setDeptEnprCode("ORG1");
		dept.setDeptDisplayCode(displayCode);
		return dept;
	}
}
