package framework.sys.dialect;

import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.dialect.H2Dialect;

/**
 * 替身：以嵌入式H2代替Oracle时使用的方言。
 * Oracle的count(*)等整数结果为NUMBER(BigDecimal)，H2为BIGINT；这里把BIGINT结果映射为BigDecimal，
 * 与Oracle一致。
 */
public class H2OracleDialect extends H2Dialect {

	public H2OracleDialect() {
		registerHibernateType(Types.BIGINT, Hibernate.BIG_DECIMAL.getName());
	}
}
