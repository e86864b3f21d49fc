/*
 * Hibernate access to GroupType rows; DAOBase reads GroupType from the type argument.
 */
package framework.modules.grouptype.dao;

import framework.modules.grouptype.domain.GroupType;
import framework.sys.basemodule.dao.DAOBase;

public class GroupTypeDAO extends DAOBase<GroupType> {
}
