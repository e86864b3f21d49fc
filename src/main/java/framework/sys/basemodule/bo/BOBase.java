/*
 * Gives each BO its DAO through a setter and forwards findById to it; entityDAO must be set before
 * any call.
 */
package framework.sys.basemodule.bo;

import framework.sys.basemodule.dao.DAOBase;

/**
 * BO基类：持有本模块的DAO，由Spring注入
 */
public class BOBase<D extends DAOBase<E>, E> {

	protected D entityDAO;

	public E findById(String id){
		return entityDAO.findById(id);
	}

	public void setEntityDAO(D entityDAO) {
		this.entityDAO = entityDAO;
	}
}
