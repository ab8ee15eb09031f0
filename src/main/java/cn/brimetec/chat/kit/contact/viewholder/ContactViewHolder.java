package cn.brimetec.chat.kit.contact.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.brimetec.chat.kit.R;

/**
 * A row of a user or group: portrait and name, and a check box where rows are picked.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {

    public final ImageView portraitImageView;
    public final TextView nameTextView;
    public final CheckBox checkBox;

    public ContactViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false));
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    public void bind(String portrait, String name) {
        Glide.with(itemView).load(portrait).into(portraitImageView);
        nameTextView.setText(name);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
