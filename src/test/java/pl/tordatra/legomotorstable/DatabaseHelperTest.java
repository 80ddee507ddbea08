package pl.tordatra.legomotorstable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshDatabaseHoldsTheSeedRows() {
        DBManager db = new DBManager(context).open();
        assertEquals(25, db.getMotors("").size());
        assertTrue(db.getMotors("where System = 'Lego Technic Motor Box'").isEmpty());
        db.close();
    }

    @Test
    public void upgradeFromOlderVersionReseedsWithoutDuplicates() {
        DBManager db = new DBManager(context).open();
        db.close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DELETE FROM Motors WHERE Name <> 'PF M'");
        old.setVersion(DatabaseHelper.DB_VERSION - 1);
        old.close();

        db = new DBManager(context).open();
        assertEquals(25, db.getMotors("").size());
        assertEquals(1, db.getMotors("where Name = 'PF M'").size());
        db.close();
    }
}
