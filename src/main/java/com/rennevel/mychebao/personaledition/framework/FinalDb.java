/*
 * Opens one writable SQLite database and creates the table for an entity class on first use, from
 * the class's own fields. The open helper's onCreate does nothing, because tables are made lazily
 * by checkTable, and upgrades go to the optional DbUpdateListener. checkedTables remembers which
 * tables were already ensured by this instance, so each CREATE runs at most once per FinalDb.
 * Every statement goes through exec, which logs it first when debug is on.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennevel.mychebao.personaledition.framework.annotation.sqlite.Id;
import com.rennevel.mychebao.personaledition.framework.annotation.sqlite.Table;
import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * SQLite 数据库，每个实体类一张表，第一次使用时建表
 */
public class FinalDb {

	/**
	 * 数据库版本升级回调
	 */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> checkedTables = new HashSet<String>();

	/**
	 * getWritableDatabase opens or creates the file at once, so creating a FinalDb may trigger
	 * onUpgrade before this constructor returns.
	 */
	private FinalDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
		this.debug = debug;
		this.db = new SQLiteOpenHelper(context, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context, String dbName, boolean debug, int version, DbUpdateListener listener) {
		return new FinalDb(context, dbName, debug, version, listener);
	}

	/**
	 * 删除实体类对应表的全部数据
	 */
	public void deleteAll(Class<?> clazz) {
		// The table is ensured first, so deleting from a class that was never stored does not fail
		// on a missing table.
		String table = checkTable(clazz);
		exec("DELETE FROM " + table);
	}

	private String checkTable(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		// Without @Table the name comes from the full class name, e.g. a.b.Car becomes a_b_Car.
		String name = table != null ? table.name() : clazz.getName().replace('.', '_');
		// add returns false for a name already seen, so later calls skip the CREATE.
		if (checkedTables.add(name)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
			String id = null;
			StringBuilder columns = new StringBuilder();
			// Only fields declared in the class itself count; static and transient fields never
			// become columns.
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
					continue;
				}
				// The first field marked @Id or named id or _id becomes the key; any later such
				// field is an ordinary column.
				if (id == null && (field.getAnnotation(Id.class) != null || field.getName().equals("id") || field.getName().equals("_id"))) {
					id = field.getName();
				} else {
					columns.append(", ").append(field.getName());
				}
			}
			// Columns carry no types; if no key field was found an extra _id column is the key,
			// e.g. fields id and name give (id PRIMARY KEY, name).
			sql.append(id != null ? id : "_id").append(" PRIMARY KEY").append(columns).append(")");
			exec(sql.toString());
		}
		return name;
	}

	private void exec(String sql) {
		if (debug) {
			LogUtil.i("FinalDb", sql);
		}
		db.execSQL(sql);
	}
}
