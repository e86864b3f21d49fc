/*
 * Hibernate access to Acl rows; DAOBase reads Acl from the type argument.
 */
package framework.modules.acl.dao;

import framework.modules.acl.domain.Acl;
import framework.sys.basemodule.dao.DAOBase;

public class AclDAO extends DAOBase<Acl> {
}
