/*
 * Drives the launcher activity under Robolectric and inspects the motor list through its
 * RecyclerView adapter. The tests cover the initial order and count, filtering with the system
 * spinner, ordering with the sorting spinner, the text and picture of a bound row, expanding rows,
 * the catalogue button, the disclaimer link and the adapter's formatting helpers. Small helpers
 * launch the activity, read adapter items, pick spinner labels and fetch row views. Every launch
 * and selection ends by idling the main looper, so queued work finishes before any assertion reads
 * the list.
 */
package pl.tordatra.legomotorstable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as a launcher would. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is taken from the manifest rather than named directly, so the instanceof check
        // in the first test confirms that MainActivity is the launcher entry.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs tasks still queued after setup, such as list layout, so rows exist when a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MyRecyclerViewAdapter adapter(Activity activity) {
        return (MyRecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.rvAnimals)).getAdapter();
    }

    private static Motor motor(Activity activity, int position) {
        return adapter(activity).getItem(position);
    }

    private static void select(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Every position is scanned, so when a label appears twice the last match wins. A label
        // that is missing leaves the selection unchanged, and the assertion below then fails.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(label)) spinner.setSelection(i);
        assertEquals(label, spinner.getSelectedItem());
        // Lets queued selection callbacks run before the caller reads the adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // only use position 0.
        return ((RecyclerView) activity.findViewById(R.id.rvAnimals)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startListsEveryMotorByTorqueThenName() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        MyRecyclerViewAdapter adapter = adapter(activity);
        assertEquals(25, adapter.getItemCount());
        assertEquals("EV3 L", motor(activity, 0).getName());
        assertEquals("NXT", motor(activity, 1).getName());
        // Control+ L and Control+ XL share 8.81 N.cm; Name breaks the tie.
        assertEquals("Control+ L", motor(activity, 3).getName());
        assertEquals("Control+ XL", motor(activity, 4).getName());
        // PF Servo has no figures at all and ends up last.
        assertEquals("PF Servo", motor(activity, 24).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spinnerSystem).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disclaimer).getVisibility());
        // The catalogue button stays hidden until a row is expanded.
        assertEquals(View.GONE, activity.findViewById(R.id.blButton).getVisibility());
    }

    @Test
    public void filterBySystemKeepsOnlyThatSystem() throws Exception {
        Activity activity = launch();
        String[] systems = activity.getResources().getStringArray(R.array.systems);
        int listed = 0;
        for (String system : systems) {
            // "All systems" is the no-filter label, not a system value, so it is skipped.
            if (system.equals("All systems")) continue;
            select(activity, R.id.spinnerSystem, system);
            int count = adapter(activity).getItemCount();
            assertTrue(system + " matches no seeded row", count > 0);
            for (int i = 0; i < count; i++) assertEquals(system, motor(activity, i).getSystem());
            listed += count;
        }
        // Each row has exactly one system. A per-label total of 25 therefore means every seeded
        // system value has a label in the array.
        assertEquals("every seeded system has its label", 25, listed);
        select(activity, R.id.spinnerSystem, "9V");
        assertEquals(6, adapter(activity).getItemCount());
        select(activity, R.id.spinnerSystem, "All systems");
        assertEquals(25, adapter(activity).getItemCount());
    }

    @Test
    public void everySortingLabelOrdersByItsColumn() throws Exception {
        // Maps each sorting label, with its direction words stripped, to the column it orders by.
        Map<String, ToDoubleFunction<Motor>> columns = Map.ofEntries(
                Map.entry("torque", Motor::getTorque), Map.entry("speed", Motor::getSpeed9V),
                Map.entry("mech. power", Motor::getPower9V), Map.entry("efficiency", Motor::getEfficiency9V),
                Map.entry("Biggest", Motor::getSize), Map.entry("Smallest", Motor::getSize),
                Map.entry("Heaviest", Motor::getWeight), Map.entry("Lightest", Motor::getWeight));
        Activity activity = launch();
        String[] sortings = activity.getResources().getStringArray(R.array.sortings);
        // The 12 labels are Highest and Lowest for each of four columns, plus the four "… first"
        // labels.
        assertEquals(12, sortings.length);
        for (String sorting : sortings) {
            select(activity, R.id.spinnerSorting, sorting);
            // For example, "Highest mech. power" becomes "mech. power" and "Lightest first"
            // becomes "Lightest". A key missing from the map would make comparingDouble throw.
            String key = sorting.replaceAll("^(Highest|Lowest) | first$", "");
            Comparator<Motor> order = Comparator.comparingDouble(columns.get(key));
            // Descending labels reverse the comparator. The check below is non-strict, so tied
            // rows may appear in either order.
            if (sorting.matches("(Highest|Biggest|Heaviest).*")) order = order.reversed();
            assertEquals(25, adapter(activity).getItemCount());
            for (int i = 1; i < 25; i++)
                assertTrue(sorting + " at " + i, order.compare(motor(activity, i - 1), motor(activity, i)) <= 0);
        }
        // The filter and the sort combine: six 9V rows ordered by speed, with Micromotor first and
        // position 5 as the last 9V row.
        select(activity, R.id.spinnerSystem, "9V");
        select(activity, R.id.spinnerSorting, "Lowest speed first");
        assertEquals("Micromotor", motor(activity, 0).getName());
        assertEquals("9V", motor(activity, 5).getSystem());
    }

    @Test
    public void rowShowsItsMotor() throws Exception {
        Activity activity = launch();
        MyRecyclerViewAdapter adapter = adapter(activity);
        RecyclerView rv = activity.findViewById(R.id.rvAnimals);
        // A detached holder is created here, so any position can be bound without it being laid
        // out on screen.
        MyRecyclerViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);

        // Position 2 in the default order is PF XL.
        adapter.onBindViewHolder(holder, 2); // PF XL: no note
        String description = holder.description.getText().toString();
        assertTrue(description, description.startsWith("PF XL"));
        assertTrue(description, description.contains("Torque: 14.5 N.cm"));
        assertTrue(description, description.contains("Speed (7V/9V): 100/146 RPM"));
        assertTrue(description, description.contains("Mechanical power (7V/9V): 1.51/2.21 W"));
        assertTrue(description, description.contains("Dimensions: 5x5x6 studs"));
        assertTrue(description, description.contains("Timeline: 2007-2017 (7 sets)"));
        assertFalse(holder.note.getText().toString().contains("Note:"));
        assertEquals(R.drawable.mpfxl, shadowOf(holder.pic.getDrawable()).getCreatedFromResId());

        // Figures of zero or less are shown as "?".
        adapter.onBindViewHolder(holder, 24); // PF Servo: every figure NULL
        description = holder.description.getText().toString();
        assertTrue(description, description.contains("Torque: ? N.cm"));
        assertTrue(description, description.contains("Speed (7V/9V): ?/? RPM"));
        assertTrue(holder.note.getText().toString().contains("Note: Special motor for steering"));
        assertEquals(R.drawable.mpfservo, shadowOf(holder.pic.getDrawable()).getCreatedFromResId());

        // A recycled row bound to a motor without an image key drops the previous picture.
        new MyRecyclerViewAdapter(activity, List.of(new Motor())).onBindViewHolder(holder, 0);
        assertNull(holder.pic.getDrawable());
    }

    @Test
    public void tappingRowExpandsThenCollapsesIt() throws Exception {
        Activity activity = launch();
        View row = row(activity, 0);
        View button = activity.findViewById(R.id.blButton);
        // isShown is false while details, or any ancestor of it, is not visible.
        assertFalse(row.findViewById(R.id.details).isShown());

        row.performClick();
        assertTrue(row.findViewById(R.id.details).isShown());
        assertEquals(View.VISIBLE, button.getVisibility());

        row.performClick();
        // Collapsing uses GONE, so the visibility is checked directly.
        assertEquals(View.GONE, row.findViewById(R.id.details).getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void buttonOpensCatalogueOfExpandedMotor() throws Exception {
        Activity activity = launch();
        // Expanding row 0 selects the motor whose link the button opens.
        row(activity, 0).performClick();
        activity.findViewById(R.id.blButton).performClick();
        // Robolectric records started intents instead of launching them.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(motor(activity, 0).getBLlink(), started.getDataString());
        assertEquals("https://www.bricklink.com/v2/catalog/catalogitem.page?P=95658", started.getDataString());
    }

    @Test
    public void disclaimerCarriesClickableLink() throws Exception {
        TextView disclaimer = launch().findViewById(R.id.disclaimer);
        CharSequence text = disclaimer.getText();
        assertTrue(text instanceof Spanned);
        // The disclaimer text must carry exactly one URLSpan.
        URLSpan[] links = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // A TextView needs a movement method before its links respond to taps.
        assertNotNull(disclaimer.getMovementMethod());
    }

    @Test
    public void valueHelpersShowUnknownsAndFindDrawables() {
        // The lookup is by field name in R.drawable and returns -1 when no field matches.
        assertEquals(R.drawable.mpfm, MyRecyclerViewAdapter.getResId("mpfm", R.drawable.class));
        assertEquals(-1, MyRecyclerViewAdapter.getResId("mnothing", R.drawable.class));
        // An empty list is enough here because only the formatting helpers are called.
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(RuntimeEnvironment.getApplication(), List.of());
        // Zero and negative numbers both print "?", while positive numbers print as themselves.
        assertEquals("?", adapter.intToNull(0));
        assertEquals("?", adapter.intToNull(-3));
        assertEquals("12", adapter.intToNull(12));
        // The double helper follows the same rule, and 1.5 prints as "1.5".
        assertEquals("?", adapter.doubleToNull(0.0));
        assertEquals("?", adapter.doubleToNull(-1.5));
        assertEquals("1.5", adapter.doubleToNull(1.5));
    }
}
