/*
 * Wraps a swipe section refresh as a Runnable so it can run later. When run, it calls the static
 * refresh of either the default part or the job view holder, passing the stored section, the
 * stored target and the loadMore flag.
 */
package com.calnenor.app.ui.part;

import com.calnenor.app.data.component.SwipeSection;
import com.calnenor.app.ui.viewholder.JobSwipeSectionViewHolder;

public final class SwipeSectionActionRunnable implements Runnable {
    public final int type;
    /**
     * Section and target are stored as Object and cast in run, so one class serves both targets. A
     * target of the wrong class for its type fails with ClassCastException only when run executes.
     */
    public final Object section;
    public final Object target;
    public final boolean loadMore;

    /**
     * Use only with 0 or 1, where target must be a DefaultSwipeSectionPart or a
     * JobSwipeSectionViewHolder. Any other index does nothing.
     */
    public SwipeSectionActionRunnable(SwipeSection section, Object target, boolean loadMore, int type) {
        this.type = type;
        this.section = section;
        this.target = target;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DefaultSwipeSectionPart.refreshSection((SwipeSection) this.section, (DefaultSwipeSectionPart) this.target, this.loadMore);
                return;
            case 1:
                JobSwipeSectionViewHolder.refreshSection((SwipeSection) this.section, (JobSwipeSectionViewHolder) this.target, this.loadMore);
                return;
        }
    }
}
