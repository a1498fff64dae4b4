/*
 * Handles a tap on a share target: it sends the dialog's share info through ShareDispatcher, using
 * that target's type as the channel, then closes the dialog.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ShareDialog dialog;
    final TargetAdapter adapter;

    ItemClickListener(ShareDialog dialog, TargetAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The dialog must have been built with an Activity context, since this cast needs it.
        ShareDispatcher.
                share((Activity) dialog.context,
                        adapter.getTarget(position).type,
                        dialog.shareInfo);
        dialog.dismiss();
    }
}
