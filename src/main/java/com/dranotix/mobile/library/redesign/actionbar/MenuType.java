/*
 * Lists action-bar menu buttons, each with a fixed numeric id, and maps ids back to constants.
 */
package com.dranotix.mobile.library.redesign.actionbar;

public enum MenuType {

	TYPE_SEARCH(1001), 			//搜索按钮
	TYPE_CALENDAR(1002), 		//日历按钮
	TYPE_SHARE(1003), 			//分享按钮
	TYPE_FILTER(1004), 			//筛选按钮
	TYPE_MY_ACCOUNT(1005), 		//我的账户按钮
	TYPE_SETTINGS(1006), 		//设置按钮
	TYPE_INFO(1007), 			//信息按钮
	TYPE_SIGN_IN(1008), 		//登陆按钮
	TYPE_SIGN_OUT(1009), 		//登出按钮
	TYPE_ORDERS(1010), 			//订单按钮
	TYPE_FAVORITES(1011), 		//收藏按钮
	TYPE_LOCATION(1012),        //地址按钮
	TYPE_NOTICATION(1013),      //通知按钮
	TYPE_CONTACT_US(1014),     	//联系我们
	TYPE_HELP(1015),            //帮助按钮
	TYPE_ABOUT_US(1016),        //关于我们
	TYPE_UNKNOWN(1017);
	
	private int id;
	
	MenuType(int id) {
        this.id = id;
    }
	
	public int getId() {
        return id;
    }
    
    /**
     * Scans values() in declaration order and returns the first constant whose id matches. For
     * example, 1011 gives TYPE_FAVORITES, and an unmatched id such as 999 falls back to
     * TYPE_UNKNOWN.
     */
    public static MenuType findEnumById(int id) {

    	MenuType[] enums = MenuType.values();
		for (MenuType type : enums) {
			if (type.getId() == id) {
				return type;
			}
		}
		return MenuType.TYPE_UNKNOWN;
	}
	
}
