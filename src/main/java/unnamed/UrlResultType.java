/*
 * Gson TypeToken subclass that carries the Result<String> type at runtime for parsing the web URL
 * response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennevel.mychebao.personaledition.bean.Result;

class UrlResultType extends TypeToken<Result<String>> {
    final WebUrlCallBack callBack;

    UrlResultType(WebUrlCallBack callBack) {
        this.callBack = callBack;
    }
}
