/*
 * Feeds the share dialog's targets list to its grid, building one TargetItemView per target.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class TargetAdapter extends BaseAdapter {
    final ShareDialog dialog;

    TargetAdapter(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public ShareTarget getTarget(int position) {
        return (ShareTarget) dialog.targets.get(position);
    }

    @Override
    public int getCount() {
        // A null targets list reads as no items.
        return dialog.targets == null ? 0 : dialog.targets.size();
    }

    @Override
    public Object getItem(int position) {
        return getTarget(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TargetItemView itemView;
        // Recycled views are taken to be TargetItemViews, since this adapter creates no other
        // type; icon and label are reset on every call, so a reused view shows its new target.
        if (convertView == null) {
            itemView = new TargetItemView(dialog, dialog.context);
        } else {
            itemView = (TargetItemView) convertView;
        }
        itemView.setIcon(((ShareTarget) dialog.targets.get(position)).icon);
        itemView.setLabel(((ShareTarget) dialog.targets.get(position)).label);
        return itemView;
    }
}
