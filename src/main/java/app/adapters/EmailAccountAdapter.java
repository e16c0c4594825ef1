/*
 * Renders a list of account strings with the view holder pattern: each row is inflated once, its
 * child views are cached in the row's tag, and the row is reused on scroll. The last position gets
 * the theme's add-account icon and one fixed text color. Every other position gets the account
 * icon and a different fixed color, so the caller's list must end with the add-account label.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.R;
import app.deeplink.ContextUtils;

import java.util.List;

/**
 * Email account list adapter; the last item is styled as an "add account" entry.
 */
public class EmailAccountAdapter extends ArrayAdapter<String> {

    /**
     * Holder of the row bound most recently; each getView call reassigns it, so it only means
     * something during that call.
     */
    public EmailViewHolder holder;

    public EmailAccountAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // lookups are cached in the tag; later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_email, parent, false);
            holder = new EmailViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.email_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.email_image);
            convertView.setTag(holder);
        } else {
            holder = (EmailViewHolder) convertView.getTag();
        }

        // getCount() - 1 picks the final row: with three items, position 2 gets the add-account
        // styling. Both branches set the color every time because a recycled row keeps the
        // previous row's color.
        if (position == getCount() - 1) {
            holder.icon.setImageResource(ContextUtils.getThemeResourceId(convertView.getContext(), R.attr.emailAddAccountIcon));
            holder.text.setTextColor(Color.parseColor("#00a3e0"));
            holder.text.setText(getItem(position));
        } else {
            holder.icon.setImageResource(ContextUtils.getThemeResourceId(convertView.getContext(), R.attr.emailAccountIcon));
            holder.text.setTextColor(Color.parseColor("#666666"));
            holder.text.setText(getItem(position));
        }

        holder.text.setText(getItem(position));

        return convertView;
    }

    /**
     * Cached child views of one row, stored as that row view's tag.
     */
    public class EmailViewHolder {

        public ImageView icon;
        public TextView text;

    }

}
