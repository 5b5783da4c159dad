/*
 * Worker thread that shows the crash toast: it prepares a Looper so a toast can be posted from a
 * non-UI thread, then loops.
 */
package unnamed;

import android.os.Looper;

class CrashNoticeThread extends Thread {
    final CrashHandler crashHandler;

    CrashNoticeThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    public void run() {
        Looper.prepare();
        ToastUtil.show("很抱歉，程序出现异常，即将退出", crashHandler.context);
        Looper.loop();
    }
}
