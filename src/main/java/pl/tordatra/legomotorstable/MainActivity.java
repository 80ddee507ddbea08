/*
 * Shows a scrollable list of motors read through DBManager, which the user can filter by system
 * and reorder with two spinners. Both spinner listeners call sortMotors, which turns the two
 * selected labels into an SQL fragment, refills the shared motors list in place and tells the
 * adapter to redraw. The adapter keeps the same list object it was given in onCreate, so that list
 * must be changed rather than replaced. Tapping a row toggles its details and, when opening,
 * stores that motor's link for the one link button; the database stays open from onCreate until
 * onDestroy.
 */
package pl.tordatra.legomotorstable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements MyRecyclerViewAdapter.ItemClickListener {

    private DBManager dbManager;
    private MyRecyclerViewAdapter adapter;
    private Spinner spinnerSystem, spinnerSorting;
    private RecyclerView recyclerView;
    private TextView disclaimer;
    private Button blButton;
    /**
     * Same list instance handed to the adapter; sortMotors clears and refills it so the adapter
     * sees new rows without being rebuilt.
     */
    private ArrayList<Motor> motors;
    /**
     * Link of the motor whose row was last expanded; null until a row is opened, and left
     * unchanged when a row is closed.
     */
    private String blLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        spinnerSystem = findViewById(R.id.spinnerSystem);
        spinnerSorting = findViewById(R.id.spinnerSorting);
        spinnerSorting.setSelection(0, false);

        spinnerSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A change of system reloads with the current sorting too, because both choices go
                // into one query; sortMotors needs dbManager and adapter, which are set later in
                // onCreate.
                sortMotors(motors);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerSorting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortMotors(motors);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        disclaimer = findViewById(R.id.disclaimer);
        disclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        blButton = findViewById(R.id.blButton);
        blButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens blLink with an app that handles view intents; the button only becomes
                // visible after expanding a row, which sets blLink.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(blLink));
                startActivity(intent);
            }
        });

        dbManager = new DBManager(this);
        dbManager.open();
        // The argument is an SQL clause; the first load orders by torque, highest first, with name
        // as tie-breaker.
        motors = dbManager.getMotors("order by Torque desc, Name asc");

        // set up the RecyclerView
        recyclerView = findViewById(R.id.rvAnimals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(this, motors);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's own details view is toggled, so the expanded state lives in that view,
        // not in the motor data.
        View details = view.findViewById(R.id.details);
        if (details.isShown()) {
            details.setVisibility(View.GONE);
            // There is one link button for the whole screen, so closing any row hides it even
            // while another row is still open.
            blButton.setVisibility(View.GONE);
        } else {
            details.setVisibility(View.VISIBLE);
            Motor m = motors.get(position);
            blLink = m.getBLlink();
            blButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an optional where clause from the system spinner and an order by clause from the
     * sorting spinner, then reloads. Example: All systems with Lowest speed first gives " order by
     * Speed_9V asc, Name asc"; any other system label S gives "where System = 'S' order by ...".
     */
    public void sortMotors(ArrayList<Motor> motors) {
        String system = spinnerSystem.getSelectedItem().toString();
        String systemQuery = system.equals("All systems") ? "" : "where System = '" + system + "'";
        String sorting = spinnerSorting.getSelectedItem().toString();
        String sortingQuery;
        switch (sorting) {
            case "Highest torque first":
                sortingQuery = "Torque desc";
                break;
            case "Lowest torque first":
                sortingQuery = "Torque asc";
                break;
            case "Highest speed first":
                sortingQuery = "Speed_9V desc";
                break;
            case "Lowest speed first":
                sortingQuery = "Speed_9V asc";
                break;
            case "Highest mech. power first":
                sortingQuery = "Power_9V desc";
                break;
            case "Lowest mech. power first":
                sortingQuery = "Power_9V asc";
                break;
            case "Highest efficiency first":
                sortingQuery = "Efficiency_9V desc";
                break;
            case "Lowest efficiency first":
                sortingQuery = "Efficiency_9V asc";
                break;
            case "Biggest first":
                sortingQuery = "Size desc";
                break;
            case "Smallest first":
                sortingQuery = "Size asc";
                break;
            case "Heaviest first":
                sortingQuery = "Weight desc";
                break;
            case "Lightest first":
                sortingQuery = "Weight asc";
                break;
            default:
                sortingQuery = "Number desc";
                break;
        }
        // The parameter is the list the adapter holds, so it is emptied and refilled in place;
        // assigning a new list would leave the adapter showing the old rows.
        motors.clear();
        // Name asc is always the second key, so motors with equal primary values appear in
        // alphabetical order.
        String sql = systemQuery + " order by " + sortingQuery + ", Name asc";
        motors.addAll(dbManager.getMotors(sql));
        adapter.notifyDataSetChanged();
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        dbManager.close();
        super.onDestroy();
    }

}
