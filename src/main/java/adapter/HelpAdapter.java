/*
 * Binds help entries to RecyclerView rows inflated from row_help, each with a question text and an
 * answer text under it. Binding sets both texts. An expandable entry starts with its answer
 * hidden, and tapping the question toggles it; otherwise the answer is shown.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import data.HelpItem;

import uyg.namazvakti.activty.Yardim;
import uyg.namazvakti.com.R;

/**
 * A row per help entry: the question, and under it the answer.
 */
public final class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.Holder> {

    public final Yardim activity;
    public final ArrayList<HelpItem> items;

    public HelpAdapter(Yardim activity, ArrayList<HelpItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_help, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HelpItem item = items.get(position);
        holder.question.setText(item.question);
        holder.answer.setText(item.answer);
        // Visibility is set on every bind because holders are recycled, so an expandable entry
        // starts collapsed again each time its row is rebound, losing any earlier toggle.
        holder.answer.setVisibility(item.expandable ? View.GONE : View.VISIBLE);
        if (item.expandable) {
            // The toggle reads this holder's current answer visibility on each tap, so taps
            // alternate between shown and hidden.
            holder.question.setOnClickListener(v -> holder.answer.setVisibility(
                    holder.answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final TextView question;
        public final TextView answer;

        public Holder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.txt_question);
            answer = itemView.findViewById(R.id.txt_answer);
        }
    }
}
