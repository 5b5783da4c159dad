/*
 * Turns a JSON response into the requested type with Gson. If parsing throws, it instead returns a
 * Result with code -1 and a server-error message, cast to the caller's type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rennevel.mychebao.personaledition.bean.Result;

import java.lang.reflect.Type;

public class JsonParser {
    public static <T> T parseJson(String respText, Type type) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        T result;
        try{
            result = gson.fromJson(respText,type);
        }catch (Exception e){
            e.printStackTrace();
            Result<T> resp = new Result<T>();
            resp.setResultCode(-1);
            resp.setResultMessage("服务器异常！");
            result = (T) resp;
        }
        return result;
    }
}
