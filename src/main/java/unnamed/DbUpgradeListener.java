/*
 * Database upgrade callback for the app's FinalDb: on a schema version change it only shows a
 * toast through the application context and migrates nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.framework.FinalDb;

public class DbUpgradeListener implements FinalDb.DbUpdateListener {
    final App app;

    public DbUpgradeListener(App app) {
        this.app = app;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ToastUtil.show("onUpGrade", app.getApplicationContext());
    }
}
