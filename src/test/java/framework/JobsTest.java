/*
 * Exercises each BO operation through Spring-built beans and checks results both by return value
 * and by reading tables directly through JDBC. A handler on LogOperateManager's logger collects
 * operation messages, so tests can assert which calls were logged. Tests share one database and
 * one log list in no fixed order, so each test uses its own codes (T1, A, M, D, N, G1 to G5, U1 to
 * U4) and clears the list right before the calls it checks.
 */
package framework;

import static org.junit.Assert.*;

import framework.modules.department.bo.DepartmentBO;
import framework.modules.department.domain.Department;
import framework.modules.group.bo.GroupBO;
import framework.modules.group.domain.Group;
import framework.modules.grouptype.bo.GroupTypeBO;
import framework.modules.homepage.bo.HomePageBO;
import framework.modules.homepage.domain.HomePage;
import framework.modules.user.bo.UserBO;
import framework.modules.user.domain.User;
import framework.sys.context.applicationworker.MethodID;
import framework.sys.log.LogOperateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 每个业务方法一个测试，经applicationContext.xml中的BO调用；所有测试共用一个嵌入式数据库
 */
public class JobsTest {

	private static DepartmentBO departmentBO;
	private static GroupBO groupBO;
	private static GroupTypeBO groupTypeBO;
	private static HomePageBO homePageBO;
	private static UserBO userBO;
	private static JdbcTemplate jdbc;
	/** LogOperateManager记录的操作日志 */
	private static List<String> logs = new ArrayList<String>();

	/**
	 * Builds the context once for all tests and never closes it, so its database lives for the
	 * whole class.
	 */
	@BeforeClass
	public static void start() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		departmentBO = (DepartmentBO) context.getBean("departmentBO");
		groupBO = (GroupBO) context.getBean("groupBO");
		groupTypeBO = (GroupTypeBO) context.getBean("groupTypeBO");
		homePageBO = (HomePageBO) context.getBean("homePageBO");
		userBO = (UserBO) context.getBean("userBO");
		jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
		// Attached to the logger that LogOperateManager writes to, so each operation message lands
		// in logs.
		Logger.getLogger(LogOperateManager.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord record) {
				logs.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
	}

	/**
	 * Uses queryForList instead of queryForObject, so a missing row gives null rather than an
	 * exception; this lets tests check deletions and refused inserts with assertNull. Only the
	 * first value is read.
	 */
	private static String value(String sql, Object... args) {
		List<String> list = jdbc.queryForList(sql, String.class, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The name comes from the code, e.g. N1 gives 部门N1, which namesByCode checks.
	 */
	private static Department dept(String code, String org, String displayCode) {
		Department dept = new Department();
		dept.setDeptCode(code);
		dept.setDeptName("部门" + code);
		dept.setDeptEnprCode(org);
		dept.setDeptDisplayCode(displayCode);
		return dept;
	}

	private static Group group(String code, String typeCode) {
		Group group = new Group();
		group.setGroupCode(code);
		group.setGroupName("角色" + code);
		group.setGroupTypeCode(typeCode);
		return group;
	}

	/**
	 * Every user starts with password old, which changePassword relies on.
	 */
	private static User user(String account, String groupCode) {
		User user = new User();
		user.setUserAccount(account);
		user.setUserName("用户" + account);
		user.setUserPassword("old");
		user.setUserGroupCode(groupCode);
		return user;
	}

	private static List<String> codes(List depts) {
		List<String> codes = new ArrayList<String>();
		for (Object dept : depts) {
			codes.add(((Department) dept).getDeptCode());
		}
		return codes;
	}

	@Test
	public void treeAndWriteoff() throws Exception {
		// Added out of code order, so the tree results below prove sorting by code rather than by
		// insertion; display codes equal the codes and stay unique in T1.
		for (String code : new String[] {"T1B", "T1A", "T1A1"}) {
			assertEquals("", departmentBO.addNewDepartment_log_trans(dept(code, "T1", code)));
		}
		// A department in org T2, which neither T1 tree may return.
		departmentBO.addNewDepartment_log_trans(dept("T2A", "T2", "x"));
		// Refused while T1A1, a lower department of T1A, is still active; the flag check below
		// confirms nothing changed.
		assertEquals("该部门关联有下级部门，请先注销下级部门再操作", departmentBO.writeoffDepartment_log_trans("T1A"));
		assertEquals("SJZT_01", value("SELECT DeptCheckFlag FROM tDepartment WHERE deptCode='T1A'"));
		assertEquals("", departmentBO.writeoffDepartment_log_trans("T1A1"));
		// Works once the child is written off, and sets the flag to SJZT_03.
		assertEquals("", departmentBO.writeoffDepartment_log_trans("T1A"));
		assertEquals("SJZT_03", value("SELECT DeptCheckFlag FROM tDepartment WHERE deptCode='T1A'"));
		// Both written-off departments drop out of the normal tree, leaving only T1B.
		assertEquals(Arrays.asList("T1B"), codes(departmentBO.getDepartmentTree("T1")));
		// The full tree keeps written-off departments and sorts codes as strings: T1A, T1A1, T1B.
		assertEquals(Arrays.asList("T1A", "T1A1", "T1B"), codes(departmentBO.getDepartmentAllTree("T1")));
		// 两个部门树方法的方法ID不能相同，否则按ID只能调到其中一个
		assertEquals("getDepartmentAllTree", DepartmentBO.class.getMethod("getDepartmentAllTree", String.class).getAnnotation(MethodID.class).value());
	}

	@Test
	public void addDepartmentAndOperationLog() {
		logs.clear();
		assertEquals("", departmentBO.addNewDepartment_log_trans(dept("A1", "A", "1")));
		// Exactly one log line, the menu and operate values joined by a dash.
		assertEquals(Arrays.asList("部门管理 - 部门新增"), logs);
		assertEquals("SJZT_01", value("SELECT DeptCheckFlag FROM tDepartment WHERE deptCode='A1'"));
		logs.clear();
		// Display code 1 is taken in org A by A1, so A2 is refused, not stored and not logged.
		assertEquals("该单位内已存在编号为1的部门", departmentBO.addNewDepartment_log_trans(dept("A2", "A", "1")));
		assertNull(value("SELECT deptCode FROM tDepartment WHERE deptCode='A2'"));
		assertTrue(logs.isEmpty());
		// The same display code is allowed in another org, so uniqueness is per org.
		assertEquals("", departmentBO.addNewDepartment_log_trans(dept("B1", "B", "1")));
	}

	@Test
	public void modifyDepartment() {
		departmentBO.addNewDepartment_log_trans(dept("M1", "M", "1"));
		departmentBO.addNewDepartment_log_trans(dept("M2", "M", "2"));
		// A new object carrying code M1 is passed in, and the stored row with that code is the one
		// changed.
		Department dept = dept("M1", "M", "1");
		dept.setDeptName("新名称");
		assertEquals("", departmentBO.modifyDepartment_log_trans(dept));
		assertEquals("新名称", value("SELECT deptName FROM tDepartment WHERE deptCode='M1'"));
		dept.setDeptDisplayCode("2");
		dept.setDeptName("重复");
		// Display code 2 belongs to M2 in the same org, so the change is refused and the stored
		// value stays 1.
		assertEquals("该单位内已存在编号为2的部门", departmentBO.modifyDepartment_log_trans(dept));
		assertEquals("1", value("SELECT deptDisplayCode FROM tDepartment WHERE deptCode='M1'"));
	}

	@Test
	public void deleteDepartment() {
		for (String code : new String[] {"P", "P1", "Q", "Q1"}) {
			departmentBO.addNewDepartment_log_trans(dept(code, "D", code));
		}
		// An asset row is inserted directly with the value Q1, a lower department of Q.
		jdbc.update("INSERT INTO tAssetRegist VALUES (?, ?, ?)", "ZC1", "D", "Q1");
		// Deleting Q is refused over asset data even though the row names Q1, so the check covers
		// lower departments.
		assertEquals("该部门关联有资产数据，请将资产转移到其他部门再删除", departmentBO.deleteDepartment_log_trans("Q"));
		assertEquals("Q", value("SELECT deptCode FROM tDepartment WHERE deptCode='Q'"));
		// Deleting P succeeds and removes P1 too, since no code starting with P remains.
		assertEquals("", departmentBO.deleteDepartment_log_trans("P"));
		assertNull(value("SELECT deptCode FROM tDepartment WHERE deptCode LIKE 'P%'"));
	}

	@Test
	public void namesByCode() {
		// Creates a department, a role and a user with code N1 so each lookup has a hit; the user
		// has no role.
		departmentBO.addNewDepartment_log_trans(dept("N1", "N", "1"));
		groupBO.saveGroup_log_trans(group("N1", "GT1"), "<menus/>");
		userBO.saveUser_log_trans(user("N1", null));
		assertEquals("部门N1", departmentBO.getDeptNameByDeptCode("N1"));
		// Lookups with no match return the code itself, here X.
		assertEquals("X", departmentBO.getDeptNameByDeptCode("X"));
		assertEquals("", departmentBO.getDeptNameByDeptCode(""));
		assertEquals("角色N1", groupBO.getGroupNameByGroupCode("N1"));
		assertEquals("X", groupBO.getGroupNameByGroupCode("X"));
		// A null role code gives null, while a null user account below gives an empty string.
		assertNull(groupBO.getGroupNameByGroupCode(null));
		// GT1 and HP1 are expected in the preloaded data with these names.
		assertEquals("管理员", groupTypeBO.getGroupTypeNameByCode("GT1"));
		assertEquals("X", groupTypeBO.getGroupTypeNameByCode("X"));
		assertEquals("资产首页", homePageBO.getHomePageNameByCode("HP1"));
		assertEquals("X", homePageBO.getHomePageNameByCode("X"));
		assertEquals("用户N1", userBO.getUserNameByUserID("N1"));
		assertEquals("X", userBO.getUserNameByUserID("X"));
		assertEquals("", userBO.getUserNameByUserID(null));
	}

	@Test
	public void saveGroup() {
		// Success returns null here, unlike the department methods, which return an empty string.
		assertNull(groupBO.saveGroup_log_trans(group("G1", "GT1"), "<menus/>"));
		assertEquals("SJZT_01", value("SELECT groupCheckFlag FROM tGroup WHERE GroupCode='G1'"));
		// Joins three ACL columns, so one value checks the owner type, auth type and check flag
		// written for G1.
		assertEquals("AUTH_GROUP AUTH_PAGE 01", value("SELECT aclownerType||' '||aclauthType||' '||aclcheckFlag FROM tacl WHERE ACLOwnerID='G1'"));
		logs.clear();
		// A duplicate code is rejected and not logged.
		assertEquals("角色编码已存在！", groupBO.saveGroup_log_trans(group("G1", "GT1"), "<menus/>"));
		assertTrue(logs.isEmpty());
		// A null role gets its own message instead of an exception.
		assertEquals("当前保存的角色数据异常！", groupBO.saveGroup_log_trans(null, "<menus/>"));
	}

	@Test
	public void deleteGroup() {
		groupBO.saveGroup_log_trans(group("G2", "GT1"), "<menus/>");
		groupBO.saveGroup_log_trans(group("G3", "GT1"), "<menus/>");
		// U2 belongs to G2, which blocks deleting G2.
		userBO.saveUser_log_trans(user("U2", "G2"));
		assertEquals("当前角色还有对应的用户，不允许删除!", groupBO.delete_withcheck_log_trans("G2"));
		// The refused delete also leaves G2's ACL row in place.
		assertEquals("G2", value("SELECT ACLOwnerID FROM tacl WHERE ACLOwnerID='G2'"));
		// A role with no users is deleted together with its ACL row, and success returns null.
		assertNull(groupBO.delete_withcheck_log_trans("G3"));
		assertNull(value("SELECT GroupCode FROM tGroup WHERE GroupCode='G3'"));
		assertNull(value("SELECT ACLOwnerID FROM tacl WHERE ACLOwnerID='G3'"));
	}

	@Test
	public void modifyGroupAndRollback() {
		groupBO.saveGroup_log_trans(group("G4", "GT1"), "<menus/>");
		Group group = group("G4", "GT1");
		group.setGroupName("新角色");
		groupBO.modifyGroup_log_trans(group, "<menus/>");
		// The result pairs the role at index 0 with its permission text at index 1.
		List list = groupBO.getGroupWithAclAuthID("G4");
		assertEquals("新角色", ((Group) list.get(0)).getGroupName());
		// After saving <menus/>, the permission text is expected here as a single space.
		assertEquals(" ", list.get(1));

		// G5 is inserted without an ACL row; for such a role the permission text is an empty
		// string.
		jdbc.update("INSERT INTO tGroup (GroupCode, groupName) VALUES (?, ?)", "G5", "无权限");
		assertEquals("", groupBO.getGroupWithAclAuthID("G5").get(1));
		group.setGroupCode("G5");
		logs.clear();
		try {
			// With no ACL row for G5, modify throws; the checks below show the rename was rolled
			// back and nothing was logged.
			groupBO.modifyGroup_log_trans(group, "<menus/>");
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
		assertEquals("无权限", value("SELECT groupName FROM tGroup WHERE GroupCode='G5'"));
		assertTrue(logs.isEmpty());
	}

	@Test
	public void homePages() {
		// H1 has type GT1, and getHomePageInfo takes the role code and returns the home pages of
		// that type.
		groupBO.saveGroup_log_trans(group("H1", "GT1"), "<menus/>");
		List<String> names = new ArrayList<String>();
		for (Object page : groupTypeBO.getHomePageInfo("H1")) {
			names.add(((HomePage) page).getHomePageName());
		}
		// Two pages in no fixed order, hence containsAll.
		assertEquals(2, names.size());
		assertTrue(names.containsAll(Arrays.asList("资产首页", "合同首页")));
		assertEquals("contract/home.jsp", homePageBO.getPageUrl("HP2"));
		// An unknown page code falls back to a default common page URL.
		assertEquals("core/mainframe/commonpage/commonpage.jsp", homePageBO.getPageUrl("X"));
	}

	@Test
	public void saveUser() {
		// Returns null on success and stores the user with flag SJZT_01.
		assertNull(userBO.saveUser_log_trans(user("U1", null)));
		assertEquals("SJZT_01", value("SELECT UserCheckFlag FROM tuser WHERE UserAccount='U1'"));
		logs.clear();
		// A duplicate account and a null user each return a message and write no log.
		assertEquals("账号已存在！", userBO.saveUser_log_trans(user("U1", null)));
		assertEquals("当前保存的用户数据异常！", userBO.saveUser_log_trans(null));
		assertTrue(logs.isEmpty());
	}

	@Test
	public void userMenuAndRestrict() {
		userBO.saveUser_log_trans(user("U3", null));
		// Adds M1,M2 and passes null for the removed menus.
		userBO.saveMenuForUser_log_trans("U3", "M1,M2", null);
		// MinusFunc is expected to add nothing after the separator.
		assertEquals("M1,M2|", value("SELECT AddFunc||'|'||MinusFunc FROM tuser WHERE UserAccount='U3'"));
		// Disabling sets SJZT_04, and enabling sets SJZT_01 back.
		userBO.restrictUser_log_trans("U3", false);
		assertEquals("SJZT_04", value("SELECT UserCheckFlag FROM tuser WHERE UserAccount='U3'"));
		userBO.restrictUser_log_trans("U3", true);
		assertEquals("SJZT_01", value("SELECT UserCheckFlag FROM tuser WHERE UserAccount='U3'"));
	}

	@Test
	public void changePassword() {
		userBO.saveUser_log_trans(user("U4", null));
		logs.clear();
		// A wrong current password is refused without a log line.
		assertEquals("当前密码不正确，请重新输入。", userBO.changePassword__log_trans("U4", "bad", "new"));
		assertTrue(logs.isEmpty());
		// An unknown account gets its own message; the stored password stays old after both
		// refusals.
		assertEquals("用户信息异常。", userBO.changePassword__log_trans("X", "old", "new"));
		assertEquals("old", value("SELECT userPassword FROM tuser WHERE UserAccount='U4'"));
		// Success returns null and stores the new password as given.
		assertNull(userBO.changePassword__log_trans("U4", "old", "new"));
		assertEquals("new", value("SELECT userPassword FROM tuser WHERE UserAccount='U4'"));
	}
}
