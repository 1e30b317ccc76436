package com.calnenor.app.ui.part;

import com.calnenor.app.data.component.SwipeSection;
import com.calnenor.app.ui.viewholder.JobSwipeSectionViewHolder;

public final class SwipeSectionActionRunnable implements Runnable {
    public final int switching_field;
    public final Object f$0;
    public final Object f$1;
    public final boolean f$2;

    /**
     * Use only with 0 or 1, where f$1 must be a DefaultSwipeSectionPart or a
     * JobSwipeSectionViewHolder. Any other index does nothing.
     */
    public SwipeSectionActionRunnable(SwipeSection swipeSection, Object obj, boolean z, int i) {
        this.switching_field = i;
        this.f$0 = swipeSection;
        this.f$1 = obj;
        this.f$2 = z;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                DefaultSwipeSectionPart.refreshSection((SwipeSection) this.f$0, (DefaultSwipeSectionPart) this.f$1, this.f$2);
                return;
            case 1:
                JobSwipeSectionViewHolder.refreshSection((SwipeSection) this.f$0, (JobSwipeSectionViewHolder) this.f$1, this.f$2);
                return;
        }
    }
}
