/*
 * Singleton SQLite helper for the syndrome table in jkw.db. The first time the database is opened,
 * onCreate builds the table from COLUMNS and fills it from the bundled raw JSON array, all inside
 * the transaction SQLiteOpenHelper wraps around onCreate. Query then looks up one row by SYNDROME
 * and posts it to a Handler. The order of COLUMNS drives the CREATE statement, the import and the
 * cursor indexes in Query.
 */
package cn.galvirix.myhealth.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.JKWentities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 健康屋证候库: 首次打开时建表, 导入随应用发布的证候资料(res/raw/jkw_syndrome.json)
 */
public class DBJKW extends SQLiteOpenHelper {
    private static DBJKW instance;
    private static final int VERSION = 1;   //数据库版本号
    private static final String DB_NAME = "jkw.db";   //数据库名称
    private static final String TABLE_NAME = "tb_syndrome";
    //表中字段
    private static final String[] COLUMNS = {"SYNDROME", "PHYSIQUE", "DEFINITION", "CAUSATION", "SYMPTOMS",
            "HEALTHCARE", "DAILYLIFE", "SPORTS", "DIETARY"};

    private Context mContext;

    /**
     * Not synchronized; the application context is stored so the singleton holds no Activity.
     */
    public static DBJKW getInstance(Context context) {
        if (instance == null) {
            instance = new DBJKW(context.getApplicationContext());
        }
        return instance;
    }

    private DBJKW(Context context) {
        super(context, DB_NAME, null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Yields CREATE TABLE tb_syndrome (_id INTEGER PRIMARY KEY AUTOINCREMENT, SYNDROME TEXT,
        // ..., DIETARY TEXT); with one TEXT column per COLUMNS entry.
        StringBuilder sbuf = new StringBuilder("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sbuf.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sbuf.append(");").toString());
        //导入证候资料
        try {
            // The raw resource must be a JSON array of objects, one per row.
            JSONArray rows = new JSONArray(readData());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (String column : COLUMNS) {
                    // getString throws when a row lacks any column, which ends the whole import.
                    values.put(column, row.getString(column));
                }
                db.insert(TABLE_NAME, null, values);
            }
        } catch (IOException | JSONException e) {
            // Throwing out of onCreate rolls back its transaction, so no half-filled table is kept
            // and creation runs again on the next open.
            throw new IllegalStateException("证候资料无法导入", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按证候名称查询, 查到时把JKWentities发给handler
     */
    public void Query(String symptomName, Handler handler) {
        // Selects COLUMNS in order, so cursor index 0 is SYNDROME through index 8 for DIETARY; the
        // name is bound as an argument.
        Cursor c = getReadableDatabase().query(TABLE_NAME, COLUMNS, "SYNDROME = ?", new String[]{symptomName},
                null, null, null);
        // Only the first match is used; with no match nothing is sent and the handler gets no
        // message.
        if (c.moveToFirst()) {
            JKWentities jkw = new JKWentities();
            jkw.setSYNDROME(c.getString(0));
            jkw.setPHYSIQUE(c.getString(1));
            jkw.setDEFINITION(c.getString(2));
            jkw.setCAUSATION(c.getString(3));
            jkw.setSYMPTOMS(c.getString(4));
            jkw.setHEALTHCARE(c.getString(5));
            jkw.setDAILYLIFE(c.getString(6));
            jkw.setSPORTS(c.getString(7));
            jkw.setDIETARY(c.getString(8));
            // Posts with what 0 and the filled entity as obj.
            handler.sendMessage(handler.obtainMessage(0, jkw));
        }
        c.close();
    }

    private String readData() throws IOException {
        InputStream in = mContext.getResources().openRawResource(R.raw.jkw_syndrome);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read returns -1 (or 0).
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decodes the whole resource as UTF-8 before JSON parsing.
        return out.toString("UTF-8");
    }
}
