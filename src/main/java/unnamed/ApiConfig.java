/*
 * Holds the single service endpoint that ServiceClient posts every request to.
 */
package unnamed;

/**
 * 接口URL管理类
 */
public class ApiConfig {

    public static String apiUrl = "https://api.carportal.example/app-api/apiService.hs";
}
