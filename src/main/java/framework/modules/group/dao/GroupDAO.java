/*
 * Hibernate access to Group rows; DAOBase reads Group from the type argument.
 */
package framework.modules.group.dao;

import framework.modules.group.domain.Group;
import framework.sys.basemodule.dao.DAOBase;

public class GroupDAO extends DAOBase<Group> {
}
