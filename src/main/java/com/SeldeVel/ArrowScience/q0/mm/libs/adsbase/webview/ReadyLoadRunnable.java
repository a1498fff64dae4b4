/*
 * Posted after a successful reachability check. It shows the content, then loads. For a reload
 * (type 1) it replays the owner's saved url and postData according to the owner's last loadType,
 * so a reload before any load only shows content. Types 2 and 3 use the task's own url and data.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

class ReadyLoadRunnable implements Runnable {
    final DeferredLoadTask task;

    ReadyLoadRunnable(DeferredLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.showContent();

        switch (task.loadType) {
            case 1:
                if (task.owner.loadType == 2) {
                    task.owner.loadUrlInternal(task.owner.url);
                } else if (task.owner.loadType == 3) {
                    task.owner.postUrlInternal(task.owner.url, task.owner.postData);
                }
                break;
            case 2:
                task.owner.loadUrlInternal(task.url);
                break;
            case 3:
                task.owner.postUrlInternal(task.url, task.data);
                break;
        }
    }
};
