/*
 * Checks the seeded motor table through DBManager under Robolectric. A fresh database returns 25
 * rows, and each row's stored power agrees with its torque and speed. A second test deletes most
 * rows from a database file and lowers its version. Reopening must bring back all 25 rows without
 * duplicating the one that was kept.
 */
package pl.tordatra.legomotorstable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshDatabaseHoldsTheSeedRows() {
        DBManager db = new DBManager(context).open();
        List<Motor> motors = db.getMotors("");
        assertEquals(25, motors.size());
        // The argument to getMotors is a SQL fragment. A system value that no seed row carries
        // yields an empty list.
        assertTrue(db.getMotors("where System = 'Lego Technic Motor Box'").isEmpty());
        // Power is torque times angular speed: N.cm / 100 * RPM * pi / 30 gives W, within 10%.
        for (Motor m : motors) {
            // Speeds of zero or less are skipped. Otherwise PF XL at 9V gives 14.5 / 100 * 146 * π
            // / 30 ≈ 2.22 W against a stored 2.21, which is inside the 0.221 tolerance.
            if (m.getSpeed7V() > 0)
                assertEquals(m.getName(), m.getPower7V(), m.getTorque() / 100 * m.getSpeed7V() * Math.PI / 30, m.getPower7V() / 10);
            if (m.getSpeed9V() > 0)
                assertEquals(m.getName(), m.getPower9V(), m.getTorque() / 100 * m.getSpeed9V() * Math.PI / 30, m.getPower9V() / 10);
        }
        db.close();
    }

    @Test
    public void upgradeFromOlderVersionReseedsWithoutDuplicates() {
        DBManager db = new DBManager(context).open();
        // Opening and closing once creates and seeds the database file, so it can be reopened
        // directly below.
        db.close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One row is kept so that reseeding after the upgrade can be checked for a duplicate of
        // it.
        old.execSQL("DELETE FROM Motors WHERE Name <> 'PF M'");
        // The next DBManager open then sees a version older than DB_VERSION and takes the upgrade
        // path.
        old.setVersion(DatabaseHelper.DB_VERSION - 1);
        old.close();

        db = new DBManager(context).open();
        assertEquals(25, db.getMotors("").size());
        assertEquals(1, db.getMotors("where Name = 'PF M'").size());
        db.close();
    }
}
