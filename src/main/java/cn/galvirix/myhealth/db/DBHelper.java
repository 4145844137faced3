/*
 * Defines and opens the app's SQLite file "myhealth.db" at version 1 with one table, tb_user,
 * whose columns are an autoincrement _id followed by TEXT columns named in UserColumns.
 * getInstance hands out one shared helper that DBDao uses for every read and write, and the same
 * UserColumns constants name the columns both here and in DBDao. onCreate builds the CREATE TABLE
 * text and runs it when the file has no schema yet. onUpgrade alters nothing, so raising VERSION
 * does not change an existing table.
 */
package cn.galvirix.myhealth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper instance;
	private static final int VERSION = 1;   //数据库版本号
	private static final String DB_NAME = "myhealth.db";   //数据库名称声明
	
	//创建实例
	public static DBHelper getInstance(Context context) {
		// The first Context passed creates the helper; later calls return it regardless of their
		// argument.
		if (instance == null) {
			instance = new DBHelper(context);
		}
		return instance;
	}
	
    //构造器
	public DBHelper(Context context) {
		// A null CursorFactory gives the default cursors. VERSION is compared with the file's
		// stored version to choose between onCreate and onUpgrade.
		super(context, DB_NAME, null, VERSION);	
}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sbuf = new StringBuilder();
		// Every column is TEXT, including latitude, longitude and time, so DBDao stores and reads
		// them as strings.
		sbuf.append("CREATE TABLE  " + DBHelper.TB_USER.TABLE_NAME + " ");   
		sbuf.append("(  _id  INTEGER PRIMARY KEY AUTOINCREMENT,");
		sbuf.append(" " + DBHelper.UserColumns.user_party_id + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_accounts + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_password + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_home + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_id + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_hzid + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_name + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_photo + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_photo_url + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_mobile + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_latitude + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_longitude + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_type + "  TEXT,");
		sbuf.append(" " + DBHelper.UserColumns.user_time + "  TEXT,");

		// The preceding piece ends with a comma, so no leading space is needed here. Only the last
		// column omits the trailing comma before the closing parenthesis.
		sbuf.append(DBHelper.UserColumns.user_address1 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address2 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address3 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address4 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address5 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address6 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address7 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address8 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address9 + "  TEXT,");
		sbuf.append(DBHelper.UserColumns.user_address10 + "  TEXT");

		sbuf.append(");");
		db.execSQL(sbuf.toString());

		// SQLiteOpenHelper writes the new version only after onCreate returns, so getVersion gives
		// 0 here and onUpgrade receives 0 and 1.
		int oldVersion = db.getVersion();
		onUpgrade(db, oldVersion,VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// With 1 > 0 this branch runs on first creation, but it only computes a local value and
		// leaves the schema as onCreate made it.
		if (newVersion > db.getVersion()) {
			int i = oldVersion+1;
		}
	}
    //TABLE TABLE_NAME 表名
	public static final class TB_USER implements UserColumns {
		/**
		 * Implementing UserColumns lets the column constants be read through TB_USER as well.
		 */
		public static final String TABLE_NAME = "tb_user";
	}
    //表中属性字段
	public static interface UserColumns {
		/**
		 * Constant names differ from the stored names, e.g. user_id is the column "uid" and
		 * user_party_id is "party_id". Changing a value renames the column only for newly created
		 * databases, since an existing file keeps its old table.
		 */
		String user_party_id = "party_id";
		String user_accounts = "accounts";
		String user_password = "password";
		String user_home = "home";
		String user_id = "uid";
		String user_hzid = "hzid";
		String user_name = "name";
		String user_photo = "photo";
		String user_photo_url = "photo_url";
		String user_mobile = "mobile";
		String user_latitude = "latitude";
		String user_longitude = "longitude";
		String user_time = "time";
		String user_type = "type";

		String user_address1 = "address1";
		String user_address2 = "address2";
		String user_address3 = "address3";
		String user_address4 = "address4";
		String user_address5 = "address5";
		String user_address6 = "address6";
		String user_address7 = "address7";
		String user_address8 = "address8";
		String user_address9 = "address9";
		String user_address10 = "address10";
	}

}
