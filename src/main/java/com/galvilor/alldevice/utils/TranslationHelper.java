/*
 * Turns one of four fixed tab-title constants into its localized string from the application
 * context's resources and returns any other title unchanged.
 */
package com.galvilor.alldevice.utils;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.application.GalviLor;

public class TranslationHelper {

	/**
	 * title must not be null, since equals is called on it. Matching is exact and case-sensitive,
	 * and the first match wins.
	 */
	public static String getTranslatedTitle(String title){
		if(title.equals(AppConstants.TAB_CONNECT_DEVICE)){
            return GalviLor.getAppContext().getString(R.string.tab_connect_device);
        }else if(title.equals(AppConstants.TAB_ALL_STEPS)){
            return GalviLor.getAppContext().getString(R.string.tab_all_steps);
        }else if(title.equals(AppConstants.TAB_ACTIVITY)){
            return GalviLor.getAppContext().getString(R.string.tab_activity);
        }else if(title.equals(AppConstants.TAB_HELP)){
			return GalviLor.getAppContext().getString(R.string.tab_help);
		}
		return title;
	}
}
