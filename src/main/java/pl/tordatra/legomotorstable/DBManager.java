/*
 * Wraps the motors database for callers. open() builds a DatabaseHelper and obtains a writable
 * database. getMotors() runs a select over the motors table and hands the cursor to
 * cursorToArray(), which copies each row into a Motor. close() releases the helper. open() must
 * run before getMotors() or close(), because both use fields that only open() sets.
 */
package pl.tordatra.legomotorstable;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBManager {
    private DatabaseHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context c){
        context = c;
    }

    /**
     * The first getWritableDatabase() call on a device creates and fills the table through
     * DatabaseHelper.onCreate, or rebuilds it through onUpgrade when the stored version is older.
     * Returning this allows new DBManager(c).open() in one expression.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        dbHelper.close();
    }

    public ArrayList<Motor> getMotors(String filter){

        // The filter text is appended verbatim after the table name, so it must be a valid SQL
        // tail such as a WHERE or ORDER BY clause; an empty string returns every row.
        Cursor cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_NAME_MOTORS + " " + filter,null);

        return cursorToArray(cursor);
    }

    /**
     * Copies every row into a new list and closes the cursor before returning, so the caller must
     * not use that cursor afterwards; an empty cursor yields an empty list.
     */
    public ArrayList<Motor> cursorToArray(Cursor cursor){
        ArrayList<Motor> motors = new ArrayList<Motor>();
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false) {
            // Columns are found by the names DatabaseHelper defines and passed to the Motor
            // constructor in table order, so adding a column means changing both the schema and
            // this call.
            Motor motor = new Motor(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.IMAGE)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.BL_ID)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.NAME)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.SYSTEM)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.TORQUE)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.SPEED_7V)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.SPEED_9V)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.POWER_7V)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.POWER_9V)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.EFFICIENCY_7V)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.EFFICIENCY_9V)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.NO_LOAD_CURRENT)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.STALLED_CURRENT)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.WEIGHT)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.DIMENSIONS)),
                                    cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.SIZE)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.OUTPUT_TYPE)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.TIMELINE)),
                                    cursor.getInt(cursor.getColumnIndex(DatabaseHelper.IN_SETS)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.BL_LINK)),
                                    cursor.getString(cursor.getColumnIndex(DatabaseHelper.NOTE)));

            motors.add(motor);
            cursor.moveToNext();
        }
        cursor.close();
        return motors;
    }


}
