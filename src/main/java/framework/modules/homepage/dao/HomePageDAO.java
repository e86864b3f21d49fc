/*
 * Hibernate access to HomePage rows; DAOBase reads HomePage from the type argument.
 */
package framework.modules.homepage.dao;

import framework.modules.homepage.domain.HomePage;
import framework.sys.basemodule.dao.DAOBase;

public class HomePageDAO extends DAOBase<HomePage> {
}
