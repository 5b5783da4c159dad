/*
 * Gson TypeToken subclass that carries the generic type Result<List<Region>> at runtime for
 * parsing the region list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennevel.mychebao.personaledition.bean.Region;
import com.rennevel.mychebao.personaledition.bean.Result;

import java.util.List;

class RegionListType extends TypeToken<Result<List<Region>>>{
    final RegionListCallBack callBack;

    RegionListType(RegionListCallBack callBack) {
        this.callBack = callBack;
    }
}
