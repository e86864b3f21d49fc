/*
 * Resolves a home page's URL and display name from its code, both through the DAO's findByProperty
 * lookup on "homePageCode". getPageUrl keeps each entity it finds in a static map that all
 * instances share. Later calls for the same code are answered from that map, and this class never
 * removes an entry. getHomePageNameByCode always queries the DAO and falls back to the code
 * itself.
 */
package framework.modules.homepage.bo;

import framework.modules.homepage.dao.HomePageDAO;
import framework.modules.homepage.domain.HomePage;
import framework.sys.basemodule.bo.BOBase;
import framework.sys.log.LogOperate;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LogOperate(menu="主页页面信息管理")
public class HomePageBO extends BOBase<HomePageDAO,HomePage>
{
	/**
	 * Keyed by homePageCode. Because it is static, a page loaded by one instance is visible to
	 * every other instance.
	 */
	private static Map<String,HomePage> homePageHM=Collections.synchronizedMap(new HashMap<String,HomePage>());
	
	public String getPageUrl(String homePageCode)
	{
		String return_pageUrl="";
		HomePage homePage = homePageHM.get(homePageCode);
		if(homePage == null)
		{
			// If several rows share the code, only the first is used and cached.
			List<HomePage> homePageList=entityDAO.findByProperty("homePageCode",homePageCode);
			if(homePageList!=null&&homePageList.size()>0){
				homePage=homePageList.get(0);
				homePageHM.put(homePageCode, homePage);
				return_pageUrl=homePage.getPageUrl();
			}else{
				// A miss returns this fixed common page and is not cached, so the next call for
				// the same code queries the DAO again.
				return_pageUrl="core/mainframe/commonpage/commonpage.jsp";
			}
		}else
		{
			return_pageUrl=homePage.getPageUrl();
		}

		return return_pageUrl;
	}
	public String getHomePageNameByCode(String homePageCode)
	{
		// A null code comes back as null and an empty code as "", without touching the DAO.
		if(homePageCode==null||homePageCode.equals(""))
		{
			return homePageCode;
		}
		List list=entityDAO.findByProperty("homePageCode", homePageCode);
		if(list==null||list.size()==0)
		{
			return homePageCode;
		}
		HomePage homePage=(HomePage)list.get(0);
		// Example: if the record exists but has no name, the code itself is returned, so callers
		// always get something displayable.
		return homePage.getHomePageName()==null?homePageCode:homePage.getHomePageName();
	}
}
