/*
 * Replaces the process-wide default handler for uncaught exceptions, so a crash shows a notice,
 * writes a log file and then kills the process. init must be called once with a Context, because
 * the notice thread reads that context. On a crash, uncaughtException starts the notice thread,
 * writes the report through saveCrashInfo, sleeps two seconds so the toast can be seen, and then
 * ends the process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();

    // 程序的Context对象
    Context context;
    /**
     * Each entry becomes one "key=value" line at the head of the report, before the stack traces.
     */
    private Map<String, String> infos = new HashMap<String, String>();

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The context is stored before the handler is installed, so CrashNoticeThread can read it
        // as soon as a crash occurs.
        this.context = context;
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //发出尴尬提示
        CrashNoticeThread noticeThread = new CrashNoticeThread(this);
        // The toast runs on its own thread with its own Looper, because the crashing thread is
        // about to block in sleep and then die.
        noticeThread.start();
        if (ex != null) {
            ex.printStackTrace();
        }
        //收集错误信息
        saveCrashInfo(ex);
        // 留出提示显示的时间
        SystemClock.sleep(2000);

        //关闭程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称, 写入失败时返回null
     */
    private String saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Prints the top-level trace and then each cause in turn; the walk stops when getCause
        // returns null.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            // The pattern puts hyphens between the time fields, so a name has the form
            // crash-yyyy-MM-dd HH-mm-ss.log with the digits filled in.
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + ".log";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = AppConfig.crashDir;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file is written only when external storage is mounted; any I/O error is
                // logged below and makes the method return null.
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }

}
