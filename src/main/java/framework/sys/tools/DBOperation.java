/*
 * Example: separator | and text A|O'B give 'A','O''B'; replace is literal, not regex.
 */
package framework.sys.tools;

/**
 * 数据库操作工具
 */
public class DBOperation {

	/** 把"A|B|C"拼成SQL的IN列表'A','B','C'，分隔符按字面匹配 */
	public static String mosaicInStrSql(String separator, String text){
		return "'" + text.replace("'", "''").replace(separator, "','") + "'";
	}
}
