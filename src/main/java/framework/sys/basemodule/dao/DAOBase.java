/*
 * Generic Hibernate access for one entity type, where the subclass's type argument supplies the
 * entity class. Every method uses the session bound to the current context, so calls must run
 * where one is bound, such as inside a transaction. Entity methods go through the session cache,
 * while the native SQL helpers run straight against the database with positional parameters bound
 * in order.
 */
package framework.sys.basemodule.dao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * DAO基类：在当前事务的Hibernate Session上操作实体E
 */
public class DAOBase<E> {

	private SessionFactory sessionFactory;

	/** 实体类，取自子类声明的泛型参数 */
	@SuppressWarnings("unchecked")
	private Class<E> entityClass = (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

	protected Session getSession(){
		return sessionFactory.getCurrentSession();
	}

	public void save(E entity){
		getSession().save(entity);
	}

	public void attachDirty(E entity){
		getSession().saveOrUpdate(entity);
	}

	@SuppressWarnings("unchecked")
	public E findById(String id){
		// Null when no row has this id.
		return (E) getSession().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public List<E> findByProperty(String propertyName, Object value){
		return getSession().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).list();
	}

	/** 执行原生SQL查询，返回结果行 */
	public List executeFind(String sql, Object... params){
		return sqlQuery(sql, params).list();
	}

	/** 执行原生SQL查询，结果映射为指定实体 */
	public List executeFind(Class entity, String sql){
		return getSession().createSQLQuery(sql).addEntity(entity).list();
	}

	public Boolean executeFindExists(String sql, Object... params){
		return !executeFind(sql, params).isEmpty();
	}

	/**
	 * Returns the affected row count; entities already loaded in the session do not see the change
	 * until refresh.
	 */
	public int executeSql(String sql, Object... params){
		return sqlQuery(sql, params).executeUpdate();
	}

	public Object executeFindUnique(String sql){
		return getSession().createSQLQuery(sql).uniqueResult();
	}

	public void flush(){
		getSession().flush();
	}

	public void refresh(Object entity, LockMode lockMode){
		getSession().refresh(entity, lockMode);
	}

	private Query sqlQuery(String sql, Object... params){
		Query query = getSession().createSQLQuery(sql);
		for(int i = 0; i < params.length; i++){
			query.setParameter(i, params[i]);
		}
		return query;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}
