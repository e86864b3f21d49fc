/*
 * Hibernate mapping of one permission row: the role code goes into aclownerId and the permission
 * XML into the Clob aclauthId. Only aclauthId can be read back, and SysMenuServiceImpl turns it
 * into text.
 */
package framework.modules.acl.domain;

import java.sql.Clob;

/**
 * 权限，表tacl；aclauthId为权限xml
 */
public class Acl {

	private Long id;
	private Clob aclauthId;
	private String aclownerId;
	private String aclauthType;
	private String aclcheckFlag;
	private String aclownerType;

	public Clob getAclauthId() {
		return aclauthId;
	}
	public void setAclauthId(Clob aclauthId) {
		this.aclauthId = aclauthId;
	}
	public void setAclownerId(String aclownerId) {
		this.aclownerId = aclownerId;
	}
	public void setAclauthType(String aclauthType) {
		this.aclauthType = aclauthType;
	}
	public void setAclcheckFlag(String aclcheckFlag) {
		this.aclcheckFlag = aclcheckFlag;
	}
	public void setAclownerType(String aclownerType) {
		this.aclownerType = aclownerType;
	}
}
