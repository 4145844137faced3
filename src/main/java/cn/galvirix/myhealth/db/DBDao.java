/*
 * Reads and writes the user record kept in DBHelper's user table, copying each UserBean property
 * to or from the column named by the matching DBHelper.UserColumns constant. getInstance keeps one
 * shared DBDao. Every database method fetches a connection from the DBHelper singleton and closes
 * it before returning. insertInfo appends a row without removing older ones, and queryUser returns
 * only the last row it reads, while clearUserTable and clearTabel empty a table.
 */
package cn.galvirix.myhealth.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.galvirix.myhealth.entities.UserBean;

public class DBDao {

	private static DBDao instance;
	/**
	 * Set by setContext, which getInstance calls only when it first creates the instance; used to
	 * reach DBHelper.
	 */
	private Context mContext;

	public static DBDao getInstance(Context context) {
		// Only the first caller's Context is kept; later arguments are ignored because setContext
		// runs only when the instance is created.
		if (instance == null) {
			instance = new DBDao();
			instance.setContext(context);
		}
		return instance;
	}
	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * Each call inserts a new row and nothing checks for an existing user, so repeated calls leave
	 * several rows.
	 */
	public void insertInfo(UserBean userBean) {

		ContentValues values = new ContentValues();
		// Keys come from UserColumns, the same constants DBHelper.onCreate uses, so each key must
		// exist in that schema or insert returns -1 without adding a row; the return value is not
		// checked here.
		values.put(DBHelper.UserColumns.user_party_id,
				userBean.getUser_party_id());
		values.put(DBHelper.UserColumns.user_accounts,
				userBean.getUser_accounts());
		values.put(DBHelper.UserColumns.user_password,
				userBean.getUser_password());
		values.put(DBHelper.UserColumns.user_home, userBean.getUser_home());
		values.put(DBHelper.UserColumns.user_id, userBean.getUser_id());
		values.put(DBHelper.UserColumns.user_hzid, userBean.getUser_hzid());
		values.put(DBHelper.UserColumns.user_name, userBean.getUser_name());
		values.put(DBHelper.UserColumns.user_photo, userBean.getUser_photo());
		values.put(DBHelper.UserColumns.user_photo_url,
				userBean.getUser_photo_url());
		values.put(DBHelper.UserColumns.user_mobile, userBean.getUser_mobile());
		values.put(DBHelper.UserColumns.user_latitude,
				userBean.getUser_latitude());
		values.put(DBHelper.UserColumns.user_longitude,
				userBean.getUser_longitude());
		values.put(DBHelper.UserColumns.user_time, userBean.getUser_time());
		values.put(DBHelper.UserColumns.user_type, userBean.getUser_type());

		values.put(DBHelper.UserColumns.user_address1,
				userBean.getUser_address1());
		values.put(DBHelper.UserColumns.user_address2,
				userBean.getUser_address2());
		values.put(DBHelper.UserColumns.user_address3,
				userBean.getUser_address3());
		values.put(DBHelper.UserColumns.user_address4,
				userBean.getUser_address4());
		values.put(DBHelper.UserColumns.user_address5,
				userBean.getUser_address5());
		values.put(DBHelper.UserColumns.user_address6,
				userBean.getUser_address6());
		values.put(DBHelper.UserColumns.user_address7,
				userBean.getUser_address7());
		values.put(DBHelper.UserColumns.user_address8,
				userBean.getUser_address8());
		values.put(DBHelper.UserColumns.user_address9,
				userBean.getUser_address9());
		values.put(DBHelper.UserColumns.user_address10,
				userBean.getUser_address10());
		SQLiteDatabase db = DBHelper.getInstance(mContext).getWritableDatabase();
		// The null column hack only matters for an empty ContentValues, which cannot occur here
		// because every column is put.
		db.insert(DBHelper.TB_USER.TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Synchronized on this DAO, so two queryUser calls do not overlap; the other methods are not
	 * synchronized.
	 */
	public synchronized UserBean queryUser() {
		UserBean userBean = null;
		SQLiteDatabase db =DBHelper.getInstance(mContext).getReadableDatabase();
		Cursor c = db.rawQuery("select * from " + DBHelper.TB_USER.TABLE_NAME,
				null);
		// Each row replaces userBean, so with several rows the last one wins and with none the
		// method returns null. Once moveToNext has returned true the cursor cannot be after the
		// last row, so the isAfterLast test never changes the outcome.
		while (c.moveToNext() && !c.isAfterLast()) {
			userBean = new UserBean();
			// getColumnIndex looks up the stored column name, so user_id resolves to "uid"; the
			// autoincrement _id column is not read.
			userBean.setUser_party_id(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_party_id)));
			userBean.setUser_accounts(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_accounts)));
			userBean.setUser_password(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_password)));
			userBean.setUser_home(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_home)));
			userBean.setUser_id(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_id)));
			userBean.setUser_name(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_name)));
			userBean.setUser_photo(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_photo)));
			userBean.setUser_photo_url(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_photo_url)));
			userBean.setUser_mobile(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_mobile)));
			userBean.setUser_latitude(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_latitude)));
			userBean.setUser_longitude(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_longitude)));
			userBean.setUser_time(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_time)));
			userBean.setUser_type(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_type)));
			userBean.setUser_hzid(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_hzid)));
			userBean.setUser_address1(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address1)));
			userBean.setUser_address2(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address2)));
			userBean.setUser_address3(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address3)));
			userBean.setUser_address4(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address4)));
			userBean.setUser_address5(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address5)));
			userBean.setUser_address6(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address6)));
			userBean.setUser_address7(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address7)));
			userBean.setUser_address8(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address8)));
			userBean.setUser_address9(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address9)));
			userBean.setUser_address10(c.getString(c
					.getColumnIndex(DBHelper.UserColumns.user_address10)));

		}
		// Both are closed before returning, so the bean holds plain strings and no cursor outlives
		// the call.
		c.close();
		db.close();
		return userBean;

	}

	public void clearUserTable() {
		SQLiteDatabase db = DBHelper.getInstance(mContext).getReadableDatabase();
		// A null where clause matches all rows, so every stored user is deleted.
		db.delete(DBHelper.TB_USER.TABLE_NAME, null,null);
		db.close();
	}

	/**
	 * 根据表明清空表格
	 * @param table
	 */
	public boolean clearTabel(String table) {
		SQLiteDatabase db = DBHelper.getInstance(mContext).getWritableDatabase();//获取表格的读写
		// rowId is never assigned the delete count, so it stays -1 and the method returns true
		// even when delete threw. The caught exception is dropped without logging.
		int rowId = -1;
		try {
			// The table name is passed straight through; a name with no matching table makes
			// delete throw, and the catch swallows that exception.
			db.delete(table, null,null);
		} catch (Exception e) {
		}finally{
			// The connection is closed in finally, whether or not delete failed.
			db.close();
		}
		return rowId == 0 ?false:true;
	}
	
}
