/*
 * Hibernate access to User rows; DAOBase reads User from the type argument.
 */
package framework.modules.user.dao;

import framework.modules.user.domain.User;
import framework.sys.basemodule.dao.DAOBase;

public class UserDAO extends DAOBase<User> {
}
