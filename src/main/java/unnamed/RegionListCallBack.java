/*
 * Handles the region list response: the JSON body is parsed into a Result of Regions. On result
 * code 0 the stored Region rows are deleted and the new list is handed to the activity. The city
 * views are built only if that list has entries.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.bean.Region;
import com.rennevel.mychebao.personaledition.bean.Result;
import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;
import com.rennevel.mychebao.personaledition.ui.common.SwitchCityActivity;

import java.util.List;

public class RegionListCallBack extends AjaxCallBack{

    final SwitchCityActivity activity;

    public RegionListCallBack(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleRegionList((String) o);
    }

    public void handleRegionList(String json){
        Result<List<Region>> result = JsonParser.parseJson(json, new RegionListType(this).getType());
        // Any other code leaves the stored rows and the activity's list as they were.
        if (result.getResultCode() == 0){
            App.getInstance().getDatabase().deleteAll(Region.class);
            SwitchCityActivity.setCityList(activity, result.getResultData());
            if (SwitchCityActivity.getCityList(activity) != null && SwitchCityActivity.getCityList(activity).size() > 0){
                SwitchCityActivity.initCityViews(activity);
            }
        }
    }
}
