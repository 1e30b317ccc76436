package adloader;

import com.calnenor.app.usecase.dfpad.DfpAdLoader;

public final class AdLoaderRunnable implements Runnable {

    public final int kind;
    public final DfpAdLoader loader;

    public AdLoaderRunnable(final DfpAdLoader loader, final int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    // The kind selects which loader task is run.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DfpAdLoader.destroyAdViews(this.loader);
                break;
            case 1:
                DfpAdLoader.pauseAdViews(this.loader);
                break;
            case 2:
            // Kind 2 and any unknown kind resume the ad views, so no kind value throws here.
            default:
                DfpAdLoader.resumeAdViews(this.loader);
        }
    }

}
