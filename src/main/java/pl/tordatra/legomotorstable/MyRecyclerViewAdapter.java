/*
 * Binds each Motor of a shared list to a row layout with a picture and two HTML text blocks.
 * Pictures are found by name through reflection on the drawable resource class, and measurements
 * of zero or less are printed as question marks. Row taps go back to one ItemClickListener with
 * the tapped view and its adapter position.
 */
package pl.tordatra.legomotorstable;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<Motor> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private boolean portrait;

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, List<Motor> data) {
        this.mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes the caller makes to it show up after
        // notifyDataSetChanged.
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Motor m = mData.get(position);
        if (m.getImage() != null) {
            // For an image value X the field mX is looked up; an unknown name yields -1, and the
            // picture mpfm is used instead.
            int resID = getResId("m" + m.getImage(), R.drawable.class);
            if (resID > 0)
                holder.pic.setImageResource(resID);
            else
                holder.pic.setImageResource(R.drawable.mpfm);
        }
        else
            holder.pic.setImageDrawable(null);
        // Name heading followed by the main figures; zero values become ? through the helpers,
        // while dimensions and timeline are inserted as they are, so a null prints as the word
        // null.
        String dsc = "<b><big>" + m.getName() + "</big></b>" + "<br /><br />" +
                "<b>Torque:</b> <span style='color: #3FC4FE'>" + doubleToNull(m.getTorque()) + " N.cm</span>" +
                "<br /><b>Speed (7V/9V):</b> <span style='color: #3FC4FE'>" + intToNull(m.getSpeed7V()) + "/" + intToNull(m.getSpeed9V()) + " RPM</span>" +
                "<br /><b>Mechanical power (7V/9V):</b> " + doubleToNull(m.getPower7V()) + "/" + doubleToNull(m.getPower9V()) + " W" +
                "<br /><b>Dimensions:</b> " + m.getDimensions() + " studs" +
                "<br /><b>Timeline:</b> " + m.getTimeline() + " (" + m.getInSets() + " sets)<br />";
        setTextFromHtml(holder.description, dsc);
        String note = "<b>Efficiency (7V/9V):</b> " + intToNull(m.getEfficiency7V()) + "/" + intToNull(m.getEfficiency9V()) + " %" +
                "<br /><b>No-load current:</b> " + doubleToNull(m.getNoLoadCurrent()) + " mA" +
                "<br /><b>Stalled current:</b> " + doubleToNull(m.getStalledCurrent()) + " mA" +
                "<br /><b>Weight:</b> " + m.getWeight() + " g" +
                "<br /><b>Output:</b> " + m.getOutputType() + " " +
                "<br /><b>Bricklink ID:</b> " + m.getBLid();
        if (m.getNote() != null)
            note = note + "<br /><br /><b>Note:</b> " + m.getNote();

        setTextFromHtml(holder.note, note);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView pic;
        TextView description, note;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            description = itemView.findViewById(R.id.description);
            note = itemView.findViewById(R.id.note);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the whole row view, so the listener can find child views inside the row that
            // was tapped.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }


    // convenience method for getting data at click position
    Motor getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setTextFromHtml(TextView textView, String html) {
        // From API 24 the overload taking a mode flag is used; older versions only offer the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        else
            textView.setText(Html.fromHtml(html));
    }

    /**
     * Reads the static int constant named resName from class c by reflection; the object passed to
     * getInt is ignored for a static field. Any failure, including an unknown name, is printed and
     * returns -1.
     */
    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String intToNull(int input) {
        // Positive values are shown as digits and anything else as ?, e.g. 0 gives ? and 120 gives
        // 120.
        return input > 0 ? String.valueOf(input) : "?";
    }

    public String doubleToNull(double input) {
        // Same rule for doubles: 2.5 gives 2.5, and 0.0 gives ?.
        return input > 0 ? String.valueOf(input) : "?";
    }

}
