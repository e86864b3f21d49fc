/*
 * Home page record read for its display name and its URL.
 */
package framework.modules.homepage.domain;

/**
 * 主页页面，表tHomePage
 */
public class HomePage {

	private String homePageCode;
	private String homePageName;
	private String pageUrl;

	public String getHomePageName() {
		return homePageName;
	}
	public String getPageUrl() {
		return pageUrl;
	}
}
