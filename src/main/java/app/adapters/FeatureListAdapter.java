/*
 * Shows a list of feature strings as a numbered list, reusing row views through a holder kept in
 * the tag. The list passed to the constructor is held directly rather than copied, so later
 * changes to it show up on the next redraw.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.R;

import java.util.List;

public class FeatureListAdapter extends BaseAdapter {

    public List<String> features;

    /**
     * Last bound holder, overwritten by each getView call.
     */
    public FeatureViewHolder holder;

    public FeatureListAdapter(List<String> features) {
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return features.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feature, parent, false);
            holder = new FeatureViewHolder();
            holder.number = (TextView) view.findViewById(R.id.number);
            holder.feature = (TextView) view.findViewById(R.id.feature);
            view.setTag(holder);
        } else {
            holder = (FeatureViewHolder) view.getTag();
        }

        // Numbers start at 1: position 0 shows "1." and position 4 shows "5.". The expression is
        // evaluated left to right, so the integer addition happens before string concatenation.
        holder.number.setText(i + 1 + ".");
        holder.feature.setText(features.get(i));

        return view;

    }

    /**
     * Per-row cache of the number and text views, kept as the row's tag.
     */
    public class FeatureViewHolder {

        public TextView number;

        public TextView feature;

    }

}
